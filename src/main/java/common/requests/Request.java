package common.requests;

import common.communication.Address;
import common.constants.NetworkConstants;

import java.io.Serializable;

/**
 * A message sent between processes over a socket.
 */
public interface Request extends Serializable {

	/**
	 * Every field of an implementation must be serializable too, or writing the request fails.
	 */
	public NetworkConstants.MessageTypes messageType();

	public Address getAddress();

	public String getContent();
}
