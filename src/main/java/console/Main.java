/*
 * Starts one machine from the console. It reads a role until Roles accepts it, then a load-sharing
 * policy for an administrator, then a machine name. It then starts either an Administrator on
 * client port 5020 or a RegularClient on ports 5025/5026 at the public IP. An administrator is
 * booted before its thread starts. A regular user's thread is started first; the user then joins,
 * which starts its processing node and notifies the distributor, and then sends one "hello world"
 * compute-work request. The test methods script the same steps for two users, with sleeps so the
 * distributor is listening before users appear and nodes are registered before work arrives.
 */
package console;

import common.communication.Address;
import common.constants.LoadSharingPolicies;
import common.constants.NetworkConstants;
import common.constants.Roles;
import common.requests.ContentPayload;
import common.requests.Util;

import java.util.Scanner;

public class Main {


	/**
	 * Boots a round-robin distributor, joins two users, then sends five identical work requests
	 * from UserOne, so the way work is spread over the two joined nodes can be watched.
	 */
	public static void testRoundRobinComputeWorkRequest() throws InterruptedException {
		//creating distributer 
		Address clientServer = new Address("10.0.0.108", 5020);
		// The distributor's node-facing server uses PRIMARY_DISTRIBUTOR_PORT, the same port
		// RegularClient sends its join and work requests to.
		Address nodeServer = new Address("localhost", NetworkConstants.PRIMARY_DISTRIBUTOR_PORT);
		
		Administrator admin = new Administrator(clientServer,nodeServer,"SampleAdmin");
		admin.bootNetwork(LoadSharingPolicies.ROUNDROBIN);
		
		Thread adminThread = new Thread(admin);
		adminThread.start();
		
		// Gives the administrator thread time to open its servers before any user connects.
		Thread.sleep(2000L);
		Address clientServer2 = new Address("10.0.0.108", 5023);
		Address nodeServer2 = new Address("10.0.0.108", 5024);
		RegularClient regular = new RegularClient(clientServer2,nodeServer2,"UserOne");
		Thread regularClientThread = new Thread(regular);
		regularClientThread.start();

		
		Address clientServer3 = new Address("10.0.0.108", 5025);
		Address nodeServer3 = new Address("10.0.0.108", 5026);
		RegularClient regular2 = new RegularClient(clientServer3,nodeServer3,"UserTwo");
		Thread regularClientThread2 = new Thread(regular2);
		regularClientThread2.start();
		
		Thread.sleep(3000L);
		
		regular.sendJoinNetworkRequest();
		regular2.sendJoinNetworkRequest();
		
		
		//wait before the work request so the compute nodes are registered first
		Thread.sleep(3000L);
		regular.sendComputeWorkRequest( 
				 new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK, clientServer2, "hello world")
				);
		
		
		regular.sendComputeWorkRequest( 
				 new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK, clientServer2, "hello world")
				);
		
		regular.sendComputeWorkRequest( 
				 new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK, clientServer2, "hello world")
				);
		
		regular.sendComputeWorkRequest( 
				 new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK, clientServer2, "hello world")
				);
		
		regular.sendComputeWorkRequest( 
				 new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK, clientServer2, "hello world")
				);

	}

	
	/**
	 * Same scenario under the default policy of the no-argument bootNetwork, with shorter waits
	 * and a single work request.
	 */
	public static void testRandomPolicyComputeWorkRequest() throws InterruptedException {
		//creating distributer 
		Address clientServer = new Address("localhost", 5020);
		Address nodeServer = new Address("localhost", NetworkConstants.PRIMARY_DISTRIBUTOR_PORT);
		
		Administrator admin = new Administrator(clientServer,nodeServer,"SampleAdmin");
		admin.bootNetwork();
		
		Thread adminThread = new Thread(admin);
		adminThread.start();
		
		Thread.sleep(2000L);
		Address clientServer2 = new Address("localhost", 5023);
		Address nodeServer2 = new Address("localhost", 5024);
		RegularClient regular = new RegularClient(clientServer2,nodeServer2,"UserOne");
		Thread regularClientThread = new Thread(regular);
		regularClientThread.start();

		
		Address clientServer3 = new Address("localhost", 5025);
		Address nodeServer3 = new Address("localhost", 5026);
		RegularClient regular2 = new RegularClient(clientServer3,nodeServer3,"UserTwo");
		Thread regularClientThread2 = new Thread(regular2);
		regularClientThread2.start();
		
		Thread.sleep(1000L);
		
		regular.sendJoinNetworkRequest();
		regular2.sendJoinNetworkRequest();
		
		
		//wait before the work request so the compute nodes are registered first
		Thread.sleep(1000L);
		regular.sendComputeWorkRequest( 
				 new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK, clientServer2, "hello world")
				);

	}
	
	/**
	 * No sleep between the calls here, so the join and work requests may go out before the client
	 * thread has begun running.
	 */
	public static void initalizeRegularUser(String ipAddress,int clientPort,int nodePort,String machineName) {
		Address clientServer = new Address(ipAddress, clientPort);
		Address nodeServer = new Address(ipAddress, nodePort);
		
		RegularClient regular = new RegularClient(clientServer,nodeServer,machineName);
		Thread regularClientThread = new Thread(regular);
		regularClientThread.start();
		regular.sendJoinNetworkRequest();
		
		regular.sendComputeWorkRequest( 
				 new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK,  clientServer, "hello world")
				);
	}
	
	
	public static void initalizeRegularUser(int clientPort,int nodePort,String machineName) {
		// The same public address is used for both the client and node servers; only the ports
		// differ.
		String publicIPAddress = Util.getPublicIPAddress();
		
		Address clientServer = new Address(publicIPAddress, clientPort);
		Address nodeServer = new Address(publicIPAddress,  nodePort);
		
		RegularClient regular = new RegularClient(clientServer,nodeServer,machineName);
		Thread regularClientThread = new Thread(regular);
		regularClientThread.start();
		regular.sendJoinNetworkRequest();
		regular.sendComputeWorkRequest( 
				 new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK, clientServer, "hello world")
				);
	}
	
	/**
	 * Only the client server takes the given IP; the node-facing server is always localhost on the
	 * primary distributor port.
	 */
	public static void initalizeAdministrator(String ipAddress,int clientPort,String machineName) {
		//creating distributer 
		Address clientServer = new Address(ipAddress, clientPort);
		Address nodeServer = new Address("localhost", NetworkConstants.PRIMARY_DISTRIBUTOR_PORT);
		
		Administrator admin = new Administrator(clientServer,nodeServer,machineName);
		admin.bootNetwork();
		
		Thread adminThread = new Thread(admin);
		adminThread.start();
	}
	
	public static void initalizeAdministrator(int clientPort,String machineName,LoadSharingPolicies policy) {
		//creating distributer 
		Address clientServer = new Address("localhost", clientPort);
		Address nodeServer = new Address("localhost", NetworkConstants.PRIMARY_DISTRIBUTOR_PORT);
		
		Administrator admin = new Administrator(clientServer,nodeServer,machineName);
		admin.bootNetwork(policy);
		
		Thread adminThread = new Thread(admin);
		adminThread.start();
	}
	
	
	public static void initalizeAdministrator(int clientPort,String machineName) {
		//creating distributer 
		Address clientServer = new Address("localhost", clientPort);
		Address nodeServer = new Address("localhost", NetworkConstants.PRIMARY_DISTRIBUTOR_PORT);
		
		Administrator admin = new Administrator(clientServer,nodeServer,machineName);
		admin.bootNetwork();
		
		Thread adminThread = new Thread(admin);
		adminThread.start();
	}
	
	public static void main(String[] args) throws InterruptedException {
			
		Scanner scanner = new Scanner(System.in);

		boolean roleValid = false;
		Roles role = null;
		// There is no error message; the prompt simply repeats until the input maps to a role.
		while (!roleValid) {
			System.out.print("Please enter role: ");
			String roleInput = scanner.nextLine();
			System.out.println();
			role = Roles.getRoleFromStringValue(roleInput);
			if (role != null) {
				roleValid = true;
			}

		}
		
		
		LoadSharingPolicies policy = null;
		// Only administrators are asked for a policy, and the loop leaves policy non-null once it
		// ends.
		if(role==Roles.ADMINSTRATOR) {
			boolean policyValid = false;
			while(!policyValid) {
				System.out.print("Please a load sharing policy: ");
				String policyInput = scanner.nextLine();
				System.out.println();
				
				policy = LoadSharingPolicies.getPolicyFromStringValue(policyInput);
				if (policy != null) {
					policyValid = true;
				}
			}
		}
		
		System.out.print("Please enter a machine name: ");
		// next() reads a single token, so for a name with spaces only the first word is used, and
		// the rest stays in the scanner.
		String machineName = scanner.next();
		System.out.println();
		
		// Ports are fixed: 5020 for an administrator, 5025/5026 for a regular user. Any other role
		// starts nothing.
		if(role==Roles.ADMINSTRATOR) {
			if(policy != null) {
				initalizeAdministrator(5020,machineName,policy);
			}else {
				initalizeAdministrator(5020,machineName);
			}
			
		}else if (role==Roles.REGULAR_USER) {
			initalizeRegularUser(5025,5026, machineName);
		}
	}

}
