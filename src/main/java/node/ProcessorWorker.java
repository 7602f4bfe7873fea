/*
 * Feeds each request from a blocking queue, in arrival order, to one ServerWork. With a single
 * worker per queue, the work never runs concurrently with itself.
 */
package node;

import common.requests.Request;
import common.utils.Logger;
import common.work.ServerWork;

import java.util.concurrent.BlockingQueue;

/**
 * Takes each request off the queue, in order, and does the work on it.
 */
public class ProcessorWorker implements Runnable {

	private BlockingQueue<Request> requestQueue;
	private ServerWork work;
	private String nodeName;

	public ProcessorWorker(BlockingQueue<Request> requestQueue, ServerWork work, String nodeName) {
		this.requestQueue = requestQueue;
		this.work = work;
		this.nodeName = nodeName;
	}

	@Override
	public void run() {
		while (true) {
			try {
				// take blocks while the queue is empty. An interrupt leaves the loop and ends the
				// thread.
				this.work.doWork(this.requestQueue.take());
			} catch (InterruptedException e) {
				Logger.getInstance().info(this.nodeName + " stopped taking requests");
				return;
			}
		}
	}
}
