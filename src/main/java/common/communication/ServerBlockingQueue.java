package common.communication;

import common.requests.Request;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A Server that puts each request it receives on a queue, for another thread to take.
 */
public class ServerBlockingQueue extends Server {

	private BlockingQueue<Request> requestQueue;

	public ServerBlockingQueue(int port, int maxConnections) {
		// The queue is unbounded, so add never fails for lack of room.
		this(port, maxConnections, new LinkedBlockingQueue<Request>());
	}

	private ServerBlockingQueue(int port, int maxConnections, BlockingQueue<Request> requestQueue) {
		// The queue is made before super() so its add can be the server's work; a field cannot be
		// set before super().
		super(port, maxConnections, requestQueue::add);
		this.requestQueue = requestQueue;
	}

	public BlockingQueue<Request> getRequestQueue() {
		return this.requestQueue;
	}
}
