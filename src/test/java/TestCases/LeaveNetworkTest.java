/*
 * Checks that a node that has left gets no more forwarded work. It also checks that work is
 * dropped with a warning once every node has left. It boots a round-robin distributor, joins two
 * nodes, makes the first one leave, then sends work.
 */
package TestCases;

import common.communication.Address;
import common.constants.LoadSharingPolicies;
import common.constants.NetworkConstants;
import common.requests.ContentPayload;

import console.Administrator;
import console.RegularClient;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

class LeaveNetworkTest {

	@Test
	void workGoesOnlyToTheNodesThatStayed() throws InterruptedException {
		LoggerOutput output = new LoggerOutput();
		Administrator admin = new Administrator(new Address("localhost", 5020), new Address("localhost", 5001), "Distributor node");
		admin.bootNetwork(LoadSharingPolicies.ROUNDROBIN);

		Address clientServer = new Address("localhost", 5023);
		RegularClient regular = new RegularClient(clientServer, new Address("localhost", 5024), "ServerNode1");
		RegularClient regular2 = new RegularClient(new Address("localhost", 5025), new Address("localhost", 5026), "ServerNode2");
		regular.sendJoinNetworkRequest();
		regular2.sendJoinNetworkRequest();
		// The distributor removes a node only if both the ip and the port of the leave request's
		// address match a join.
		regular.sendLeaveNetworkRequest();
		// With only ServerNode2 registered, round robin sends both requests to it, since nextNode
		// % 1 is always 0.
		for (int i = 0; i < 2; i++) {
			regular.sendComputeWorkRequest(new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK, clientServer, "hello world"));
		}
		Assertions.assertTrue(output.waitFor("ServerNode2Processing processed", 2), output.text());
		Assertions.assertFalse(output.text().contains("forwarded to ServerNode1Processing"), output.text());

		regular2.sendLeaveNetworkRequest();
		// The registry is now empty, so distribute logs the warning and forwards nothing.
		regular.sendComputeWorkRequest(new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK, clientServer, "hello world"));
		Assertions.assertTrue(output.waitFor("[WARNING] No node has joined the network", 1), output.text());
	}
}
