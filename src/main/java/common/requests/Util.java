package common.requests;

import common.utils.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class Util {

	/**
	 * This host's own address, as the machine itself resolves it.
	 */
	public static String getPublicIPAddress() {
		try {
			// Resolves the local host name, which can give a loopback address.
			return InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			Logger.getInstance().error("Could not resolve this host's address: " + e.getMessage());
			// Falls back so callers always get a host name.
			return "localhost";
		}
	}
}
