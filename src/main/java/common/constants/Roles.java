package common.constants;

public enum Roles {
	/**
	 * These names are what getRoleFromStringValue matches.
	 */
	ADMINSTRATOR("Administrator"), REGULAR_USER("Regular_user");

	private String value;
	private Roles(String value) {
		this.value = value;
	}

	/**
	 * The role whose name matches, case ignored; null for anything else.
	 */
	public static Roles getRoleFromStringValue(String value) {
		for (Roles role : Roles.values()) {
			if (role.value.equalsIgnoreCase(value)) {
				// A null value never matches, so it also gives null.
				return role;
			}
		}
		return null;
	}
}
