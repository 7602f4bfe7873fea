/*
 * Base for network machines. It holds the machine's own serving address, the distributor's address
 * and a name. run() serves the own address with work that logs each request it receives.
 */
package console;

import common.communication.Address;
import common.communication.Server;
import common.constants.NetworkConstants;
import common.work.serverwork.SimulateWork;

/**
 * A machine of the network; its thread serves the client's own address.
 */
public abstract class Client implements Runnable {

	protected Address clientAddress;
	protected Address nodeAddress;
	protected String machineName;

	public Client(Address clientAddress, Address nodeAddress, String machineName) {
		this.clientAddress = clientAddress;
		this.nodeAddress = nodeAddress;
		this.machineName = machineName;
	}

	@Override
	public void run() {
		// Runs the server loop on the calling thread, so run() returns only once that loop ends,
		// that is when the socket closes or failed to open.
		new Server(this.clientAddress.port, NetworkConstants.MAX_CONNECTIONS,
				new SimulateWork(this.machineName + NetworkConstants.machineUserSuffix)).run();
	}
}
