/*
 * Checks that role and policy names parse whatever their letter case, and that unknown names give
 * null rather than an exception.
 */
package TestCases;

import common.constants.LoadSharingPolicies;
import common.constants.Roles;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

class ConstantsTest {

	@Test
	void rolesAndPoliciesAreParsedIgnoringCase() {
		Assertions.assertEquals(Roles.ADMINSTRATOR, Roles.getRoleFromStringValue("Administrator"));
		// Mixed case still matches because the lookup uses equalsIgnoreCase.
		Assertions.assertEquals(Roles.REGULAR_USER, Roles.getRoleFromStringValue("regular_USER"));
		Assertions.assertNull(Roles.getRoleFromStringValue("Manager"));
		Assertions.assertEquals(LoadSharingPolicies.RANDOM, LoadSharingPolicies.getPolicyFromStringValue("random"));
		Assertions.assertEquals(LoadSharingPolicies.ROUNDROBIN, LoadSharingPolicies.getPolicyFromStringValue("RoundRobin"));
		Assertions.assertNull(LoadSharingPolicies.getPolicyFromStringValue("Fastest"));
	}
}
