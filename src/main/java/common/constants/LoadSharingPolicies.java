package common.constants;

public enum LoadSharingPolicies {
	RANDOM("Random"), ROUNDROBIN("RoundRobin");

	private String value;
	private LoadSharingPolicies(String value) {
		this.value = value;
	}

	/**
	 * The policy whose name matches, case ignored; null for anything else.
	 */
	public static LoadSharingPolicies getPolicyFromStringValue(String value) {
		for (LoadSharingPolicies policy : LoadSharingPolicies.values()) {
			// equalsIgnoreCase is false for null, so a null name also gives null.
			if (policy.value.equalsIgnoreCase(value)) {
				return policy;
			}
		}
		return null;
	}
}
