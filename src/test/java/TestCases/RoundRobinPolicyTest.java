/*
 * Checks that round robin forwards work to the nodes in join order, alternating between them. The
 * network setup is a shared helper that RandomPolicyTest also calls.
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

class RoundRobinPolicyTest {

	/**
	 * Boots a network with the policy as Main does, joins two nodes and sends four work requests.
	 */
	static void joinTwoNodesAndSendWork(LoadSharingPolicies policy) {
		Administrator admin = new Administrator(new Address("localhost", 5020), new Address("localhost", 5001), "Distributor node");
		admin.bootNetwork(policy);
		// Serves the administrator's own address in the background, because Client.run blocks.
		new Thread(admin).start();

		Address clientServer = new Address("localhost", 5023);
		RegularClient regular = new RegularClient(clientServer, new Address("localhost", 5024), "ServerNode1");
		RegularClient regular2 = new RegularClient(new Address("localhost", 5025), new Address("localhost", 5026), "ServerNode2");
		// Both joins are sent before any work, so the registry holds both nodes when the first
		// request arrives.
		regular.sendJoinNetworkRequest();
		regular2.sendJoinNetworkRequest();
		for (int i = 0; i < 4; i++) {
			regular.sendComputeWorkRequest(new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK, clientServer, "hello world"));
		}
	}

	@Test
	void workGoesToTheNodesInJoinOrder() throws InterruptedException {
		LoggerOutput output = new LoggerOutput();
		joinTwoNodesAndSendWork(LoadSharingPolicies.ROUNDROBIN);

		// Waiting for all four processed lines ensures every forward line is already logged before
		// the parse below.
		Assertions.assertTrue(output.waitFor("Processing processed a COMPUTE_WORK request with content \"hello world\"", 4), output.text());
		String forwarded = "";
		for (String line : output.text().split("\n")) {
			if (line.contains("was forwarded to")) {
				// 17 is the length of "was forwarded to " with its trailing space. The substring
				// is the node name up to the " (" that opens the address.
				forwarded += line.substring(line.indexOf("was forwarded to") + 17, line.indexOf(" ("));
			}
		}
		// Four requests over two nodes, with the cursor starting at 0, give indices 0, 1, 0, 1.
		Assertions.assertEquals("ServerNode1ProcessingServerNode2ProcessingServerNode1ProcessingServerNode2Processing", forwarded);
		Assertions.assertEquals(2, output.count("ServerNode1Processing processed"));
		Assertions.assertEquals(2, output.count("ServerNode2Processing processed"));
	}
}
