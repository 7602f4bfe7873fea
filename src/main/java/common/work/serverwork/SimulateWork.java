package common.work.serverwork;

import common.requests.Request;
import common.utils.Logger;
import common.work.ServerWork;

/**
 * Stands in for real work: logs that the named machine processed the request.
 */
public class SimulateWork implements ServerWork {

	private String name;

	public SimulateWork(String name) {
		this.name = name;
	}

	@Override
	public void doWork(Request request) {
		// A null content is printed as "null".
		Logger.getInstance().info(this.name + " processed a " + request.messageType() + " request with content \""
				+ request.getContent() + "\" from " + request.getAddress());
	}
}
