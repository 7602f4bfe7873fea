package common.communication;

import java.io.Serializable;

/**
 * An ip address and port; it travels inside requests, so it is serializable.
 */
public class Address implements Serializable {

	/**
	 * Both ends must hold the same value, or reading an Address fails.
	 */
	private static final long serialVersionUID = 1L;

	public String ipAddress;
	public int port;

	public Address(String ipAddress, int port) {
		this.ipAddress = ipAddress;
		this.port = port;
	}

	@Override
	public String toString() {
		return this.ipAddress + ":" + this.port;
	}
}
