package common.work;

import common.requests.Request;

/**
 * Work that a server does on each request it receives.
 */
public interface ServerWork extends Work {

	/**
	 * Called on the thread that received or took the request.
	 */
	public void doWork(Request request);
}
