/*
 * Shared network settings: the distributor's host and port, the client and node ports, a
 * connection limit, machine-name suffixes, and the one-byte markers that tag message types and
 * response statuses.
 */
package common.constants;

public class NetworkConstants {

	
	public static final String PRIMARY_DISTRIBUTOR_IP = "localhost";
	public static final int PRIMARY_DISTRIBUTOR_PORT = 5001;
	public static final int CLIENT_SERVER_PORT = 5002;
	public static final int SERVER_NODE_PORT = 5003;
	public static final int MAX_CONNECTIONS = 36;
	public static final byte NULL_BYTE = 0x00;
	public static final String machineUserSuffix = "User";
	public static final String machineNodeSuffix = "Processing";
	
	
	
	/**
	 * Each message type carries its own one-byte marker, read through getMarker, so a type can be
	 * put on the wire as a single byte.
	 */
	public static enum MessageTypes {
		JOIN_NETWORK((byte) 0x1F), LEAVE_NETWORK((byte) 0x2F), BOOT_NETWORK((byte) 0x3F),DISMANTLE_NETWORK((byte) 0x4F), COMPUTE_WORK(
				(byte) 0x5F);

		private byte marker;
		private MessageTypes(byte marker){
			this.marker=marker;
		}
		
		public byte getMarker() {
			return this.marker;
		}
	}
	

	/**
	 * Response statuses use the same one-byte marker scheme as MessageTypes.
	 */
	public static enum ResponseStatus {
		SUCCESS((byte) 0x01), SERVER_FAILURE((byte) 0x02), NOT_APPLICABLE((byte) 0x03);

		private byte marker;
		private ResponseStatus(byte marker){
			this.marker=marker;
		}
		
		public byte getMarker() {
			return this.marker;
		}
		
	}
}
