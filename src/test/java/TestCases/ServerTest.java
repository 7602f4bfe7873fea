/*
 * Checks that a bare Server passes each received Request to its work, logs and discards other
 * objects, and stops once its socket is closed.
 */
package TestCases;

import common.communication.Address;
import common.communication.ClientSocket;
import common.communication.Server;
import common.constants.NetworkConstants;
import common.requests.ContentPayload;
import common.requests.Request;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

class ServerTest {

	@Test
	void serverHandsRequestsToItsWorkAndLogsOtherMessages() throws InterruptedException {
		LoggerOutput output = new LoggerOutput();
		BlockingQueue<Request> received = new LinkedBlockingQueue<Request>();
		Server server = new Server(5101, 50, received::add);
		Thread thread = new Thread(server);
		thread.start();

		// Each ClientSocket sends one message on its own connection, which matches the server's
		// one-message-per-connection loop.
		ClientSocket notARequest = new ClientSocket("127.0.0.1", 5101);
		notARequest.send("join");
		notARequest.disconnect();
		ClientSocket client = new ClientSocket("127.0.0.1", 5101);
		client.send(new ContentPayload(NetworkConstants.MessageTypes.JOIN_NETWORK, new Address("localhost", 5112), "hello world"));
		client.disconnect();

		// The string sent first never reaches the queue, so the first queued item is the payload.
		Request request = received.poll(10, TimeUnit.SECONDS);
		Assertions.assertEquals(NetworkConstants.MessageTypes.JOIN_NETWORK, request.messageType());
		Assertions.assertEquals("hello world", request.getContent());
		Assertions.assertEquals(5112, request.getAddress().port);
		Assertions.assertTrue(output.text().contains("not a request: join"), output.text());
		// Only the payload was queued, so nothing remains after the poll.
		Assertions.assertTrue(received.isEmpty());

		// Closing the socket makes the blocked accept throw. The loop sees the socket is closed,
		// skips the error log and ends, so the thread finishes.
		server.deconstructServer();
		thread.join(10000L);
		Assertions.assertFalse(thread.isAlive());
	}
}
