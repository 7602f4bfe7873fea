/*
 * Checks that a node that joined with its own work gets the forwarded request itself. The work
 * passed at join puts each request it receives on a local queue. The test then waits up to ten
 * seconds for the compute request to show up there with its content intact.
 */
package TestCases;

import common.communication.Address;
import common.constants.LoadSharingPolicies;
import common.constants.NetworkConstants;
import common.requests.ContentPayload;
import common.requests.Request;

import console.Administrator;
import console.RegularClient;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

class OwnServerWorkTest {

	@Test
	void nodeJoinedWithItsOwnWorkGetsTheForwardedWork() throws InterruptedException {
		Administrator admin = new Administrator(new Address("localhost", 5020), new Address("localhost", 5001), "Distributor node");
		admin.bootNetwork(LoadSharingPolicies.ROUNDROBIN);

		BlockingQueue<Request> received = new LinkedBlockingQueue<Request>();
		Address clientServer = new Address("localhost", 5023);
		RegularClient regular = new RegularClient(clientServer, new Address("localhost", 5024), "ServerNode1");
		// received::add serves as the ServerWork, so the forwarded request itself can be
		// inspected.
		regular.sendJoinNetworkRequest(received::add);
		regular.sendComputeWorkRequest(new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK, clientServer, "hello world"));

		// poll returns null on timeout, which the assertNotNull below reports as a failure.
		Request request = received.poll(10, TimeUnit.SECONDS);
		Assertions.assertNotNull(request);
		Assertions.assertEquals("hello world", request.getContent());
	}
}
