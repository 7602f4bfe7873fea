/*
 * Checks that under the random policy all four work requests are processed by one of the two
 * joined nodes and none is dropped. It does not fix which node gets which.
 */
package TestCases;

import common.constants.LoadSharingPolicies;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

class RandomPolicyTest {

	@Test
	void everyRequestIsProcessedByARegisteredNode() throws InterruptedException {
		LoggerOutput output = new LoggerOutput();
		RoundRobinPolicyTest.joinTwoNodesAndSendWork(LoadSharingPolicies.RANDOM);

		Assertions.assertTrue(output.waitFor("Processing processed a COMPUTE_WORK request", 4), output.text());
		Assertions.assertEquals(4, output.count("ServerNode1Processing processed") + output.count("ServerNode2Processing processed"));
		// A warning would mean a request reached the distributor with no node registered.
		Assertions.assertFalse(output.text().contains("[WARNING]"), output.text());
	}
}
