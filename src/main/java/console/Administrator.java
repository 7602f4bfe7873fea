/*
 * An administrator machine that starts the load distributor in its own process. The distributor
 * listens on the node address's port with the chosen policy.
 */
package console;

import ServiceRegistry.ServiceRegistry;

import common.communication.Address;
import common.constants.LoadSharingPolicies;
import common.utils.Logger;

/**
 * Boots the load distributor on the node address's port.
 */
public class Administrator extends Client {

	public Administrator(Address clientAddress, Address nodeAddress, String machineName) {
		super(clientAddress, nodeAddress, machineName);
	}

	public void bootNetwork() {
		bootNetwork(LoadSharingPolicies.RANDOM);
	}

	public void bootNetwork(LoadSharingPolicies policy) {
		// start opens the listening socket before it launches its threads, so joins sent right
		// after this returns can connect.
		new ServiceRegistry(this.nodeAddress.port, policy).start();
		Logger.getInstance().info(this.machineName + " booted the network with the " + policy + " policy on port " + this.nodeAddress.port);
	}
}
