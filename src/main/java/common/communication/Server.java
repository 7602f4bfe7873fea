package common.communication;

import common.requests.Request;
import common.utils.Logger;
import common.work.ServerWork;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Listens on a port and hands each request it receives to the work, one connection at a time,
 * so requests are handled in the order they arrive.
 */
public class Server implements Runnable {

	private ServerSocket serverSocket;
	private int port;
	private ServerWork work;

	public Server(int port, int maxConnections, ServerWork work) {
		this.port = port;
		this.work = work;
		try {
			// The backlog bounds waiting connections, not concurrent handling; on failure
			// serverSocket stays null and run() returns at once.
			this.serverSocket = new ServerSocket(port, maxConnections);
		} catch (IOException e) {
			Logger.getInstance().error("Could not listen on port " + port + ": " + e.getMessage());
		}
	}

	@Override
	public void run() {
		// The loop ends once deconstructServer closes the socket.
		while (this.serverSocket != null && !this.serverSocket.isClosed()) {
			// Each connection carries one message.
			try (Socket socket = this.serverSocket.accept();
					ObjectInputStream inputStream = new ObjectInputStream(socket.getInputStream())) {
				Object message = inputStream.readObject();
				if (message instanceof Request) {
					// Work runs on this thread, so slow work delays the next accept.
					this.work.doWork((Request) message);
				} else {
					Logger.getInstance().info("Port " + this.port + " received a message that is not a request: " + message);
				}
			} catch (IOException | ClassNotFoundException e) {
				// Closing the socket makes accept throw; that is the normal way to stop, so it is
				// not logged.
				if (!this.serverSocket.isClosed()) {
					Logger.getInstance().error("Could not read a message on port " + this.port + ": " + e.getMessage());
				}
			}
		}
	}

	/**
	 * Closes the listening socket, so run() ends and the port is free.
	 */
	public void deconstructServer() {
		try {
			if (this.serverSocket != null) {
				this.serverSocket.close();
			}
		} catch (IOException e) {
			Logger.getInstance().error("Could not close the server on port " + this.port + ": " + e.getMessage());
		}
	}
}
