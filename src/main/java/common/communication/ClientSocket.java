/*
 * Writes Java-serialized objects to a server over TCP. An instance keeps one socket and stream for
 * repeated sends until disconnect. The static form opens a connection, sends one request and
 * closes it. Send and close failures are logged, not thrown.
 */
package common.communication;

import common.requests.Request;
import common.utils.Logger;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * Sends messages to a server; the connection is opened at the first send, so an unused
 * ClientSocket holds no server.
 */
public class ClientSocket {

	private String ip;
	private int port;
	private Socket socket;
	private ObjectOutputStream outputStream;

	public ClientSocket(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	public void send(Object message) {
		try {
			// The object stream header is written once, when the connection opens, and later sends
			// reuse that stream.
			if (this.socket == null) {
				this.socket = new Socket(this.ip, this.port);
				this.outputStream = new ObjectOutputStream(this.socket.getOutputStream());
			}
			this.outputStream.writeObject(message);
			this.outputStream.flush();
		} catch (IOException e) {
			Logger.getInstance().error("Could not send to " + this.ip + ":" + this.port + ": " + e.getMessage());
		}
	}

	public void disconnect() {
		try {
			if (this.socket != null) {
				this.socket.close();
			}
		} catch (IOException e) {
			Logger.getInstance().error("Could not close the connection to " + this.ip + ":" + this.port + ": " + e.getMessage());
		}
	}

	/**
	 * One connection per request fits Server, which reads a single message from each accepted
	 * connection.
	 */
	public static void send(Request request, Address address) {
		ClientSocket client = new ClientSocket(address.ipAddress, address.port);
		client.send(request);
		client.disconnect();
	}
}
