/*
 * Turns a machine into a processing member of the network. Joining starts a ServerNode on the node
 * address, named after the machine plus "Processing", and then sends a JOIN_NETWORK payload with
 * that address and name to the primary distributor. Leaving sends LEAVE_NETWORK and stops the
 * node. Work requests go straight to the distributor. The node field is the only state that
 * joining and leaving share, and leaving does nothing until a join has set it.
 */
package console;

import common.communication.Address;
import common.communication.ClientSocket;
import common.constants.NetworkConstants;
import common.requests.ContentPayload;
import common.requests.Request;
import common.utils.Logger;
import common.work.ServerWork;

import node.ServerNode;

public class RegularClient extends Client {

	/**
	 * Null before any join and again after a leave.
	 */
	private ServerNode node;
	private Address distributorAddress;
	
	public RegularClient(Address clientAddress, Address nodeAddress, String machineName) {
		super(clientAddress, nodeAddress, machineName);
		distributorAddress = new Address(NetworkConstants.PRIMARY_DISTRIBUTOR_IP, NetworkConstants.PRIMARY_DISTRIBUTOR_PORT);
		Logger.getInstance().debug("A new regular user has been initalized using the machine named: " + machineName);
	}

	/**
	 * Same as the no-argument join, except the node is built with the given ServerWork.
	 */
	public void sendJoinNetworkRequest(ServerWork work) {
		this.node = new ServerNode(work, this.nodeAddress, machineName + NetworkConstants.machineNodeSuffix);
		this.node.start();
		Logger.getInstance().debug(machineName + NetworkConstants.machineNodeSuffix + " has initialized a new processing node with address: " + this.nodeAddress.ipAddress + ":" + this.nodeAddress.port);
		Request joinNetworkRequest = new ContentPayload(NetworkConstants.MessageTypes.JOIN_NETWORK, this.nodeAddress,
				machineName + NetworkConstants.machineNodeSuffix);
		ClientSocket.send(joinNetworkRequest, distributorAddress);

	}

	public void sendJoinNetworkRequest() {
		// The node is started before the join is sent, so it is already running when the
		// distributor learns its address.
		this.node = new ServerNode(nodeAddress, machineName + NetworkConstants.machineNodeSuffix);
		this.node.start();
		Logger.getInstance().debug(machineName + NetworkConstants.machineUserSuffix + " has initialized a new processing node with address: " + this.nodeAddress.ipAddress + ":" + this.nodeAddress.port);
		Request joinNetworkRequest = new ContentPayload(NetworkConstants.MessageTypes.JOIN_NETWORK, this.nodeAddress,
				machineName + NetworkConstants.machineNodeSuffix);
		ClientSocket.send(joinNetworkRequest, distributorAddress);
		Logger.getInstance().info(machineName + NetworkConstants.machineUserSuffix + " sent a join request to the load distributor (" + distributorAddress.ipAddress + ":" + distributorAddress.port+")");
	}

	public void sendLeaveNetworkRequest() {
		if (this.node != null) {
			Request leaveNetworkRequest = new ContentPayload(NetworkConstants.MessageTypes.LEAVE_NETWORK, this.nodeAddress,
					machineName + NetworkConstants.machineNodeSuffix);
			ClientSocket.send(leaveNetworkRequest, distributorAddress);
			// The node is stopped only after the leave notice has been sent.
			this.node.stop();
			this.node = null;
		}
	}

	public void sendComputeWorkRequest(Request request) {
		// The request is sent unchanged to the primary distributor's address, built fresh on each
		// call.
		ClientSocket.send(request, new Address(NetworkConstants.PRIMARY_DISTRIBUTOR_IP, NetworkConstants.PRIMARY_DISTRIBUTOR_PORT));
	}

}
