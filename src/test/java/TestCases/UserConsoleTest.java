/*
 * Drives the console through standard input. An unknown role is rejected, then the administrator
 * boots the network and quits. Afterwards the booted distributor must still forward work to a node
 * that joins.
 */
package TestCases;

import common.communication.Address;
import common.constants.NetworkConstants;
import common.requests.ContentPayload;

import console.RegularClient;
import console.UserConsole;

import java.io.ByteArrayInputStream;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

class UserConsoleTest {

	@Test
	void administratorBootsTheNetworkAndQuits() throws InterruptedException {
		LoggerOutput output = new LoggerOutput();
		// Each line is one console input, read in order. "Manager" is not a role, so the console
		// asks again.
		System.setIn(new ByteArrayInputStream("Manager\nAdministrator\nBOOT NETWORK\nQUIT\n".getBytes()));
		UserConsole console = new UserConsole();
		console.start();
		// The console thread must end after QUIT, while the distributor it booted keeps serving
		// the join and work requests below.
		console.join(10000L);
		Assertions.assertFalse(console.isAlive());
		Assertions.assertTrue(output.text().contains("Invalid Role"), output.text());
		Assertions.assertTrue(output.text().contains("END"), output.text());

		Address clientServer = new Address("localhost", 5023);
		RegularClient regular = new RegularClient(clientServer, new Address("localhost", 5024), "ServerNode1");
		regular.sendJoinNetworkRequest();
		regular.sendComputeWorkRequest(new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK, clientServer, "hello world"));
		Assertions.assertTrue(output.waitFor("ServerNode1Processing processed a COMPUTE_WORK request with content \"hello world\"", 1), output.text());
	}
}
