/*
 * A serializable request that holds a message type, an address and optional text. The constructor
 * sets all three, and the class only reads them after that.
 */
package common.requests;

import common.communication.Address;
import common.constants.NetworkConstants;

/**
 * A request of a given type that carries an address and, optionally, text content.
 */
public class ContentPayload implements Request {

	/**
	 * Pins the serialized form's version, so a sender and a receiver built from this class agree
	 * on it.
	 */
	private static final long serialVersionUID = 1L;

	private NetworkConstants.MessageTypes messageType;
	private Address address;
	private String content;

	public ContentPayload(NetworkConstants.MessageTypes messageType, Address address, String content) {
		this.messageType = messageType;
		this.address = address;
		this.content = content;
	}

	/**
	 * Leaves content null, so readers of getContent must allow for null.
	 */
	public ContentPayload(NetworkConstants.MessageTypes messageType, Address address) {
		this(messageType, address, null);
	}

	@Override
	public NetworkConstants.MessageTypes messageType() {
		return this.messageType;
	}

	@Override
	public Address getAddress() {
		return this.address;
	}

	@Override
	public String getContent() {
		return this.content;
	}
}
