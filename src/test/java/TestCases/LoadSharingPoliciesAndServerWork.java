/*
 * A JUnit class whose single @Test always fails. The static methods are not run by JUnit; they are
 * manual scenarios that wire Administrator, RegularClient, Server and ServerBlockingQueue together
 * on localhost ports and drive them with sleeps. They use the same join-then-work sequence as the
 * console entry point. Here, though, each user joins right after its thread starts, and the
 * two-second wait comes only before work is sent.
 */
package TestCases;

import common.communication.Address;
import common.communication.ClientSocket;
import common.communication.Server;
import common.communication.ServerBlockingQueue;
import common.constants.LoadSharingPolicies;
import common.constants.NetworkConstants;
import common.requests.ContentPayload;
import common.requests.Request;
import common.work.serverwork.SimulateWork;

import console.Administrator;
import console.RegularClient;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

class LoadSharingPoliciesAndServerWork {

	@Test
	void test() {
		// Fails unconditionally, so the suite reports this class as failing.
		Assertions.fail("Not yet implemented");
	}
	/**
	 * Boots the default-policy distributor, joins two nodes, and sends one work request from the
	 * first user.
	 */
	public static void testRandomPolicyComputeWorkRequest() throws InterruptedException {
		//creating distributer 
		Address clientServer = new Address("localhost", 5020);
		Address nodeServer = new Address("localhost", 5001);
		
		Administrator admin = new Administrator(clientServer,nodeServer,"Distributor node");
		admin.bootNetwork();
		
		Thread adminThread = new Thread(admin);
		adminThread.start();
		
		Thread.sleep(2000L);
		Address clientServer2 = new Address("localhost", 5023);
		Address nodeServer2 = new Address("localhost", 5024);
		RegularClient regular = new RegularClient(clientServer2,nodeServer2,"ServerNode1");
		Thread regularClientThread = new Thread(regular);
		regularClientThread.start();
		regular.sendJoinNetworkRequest();
		

		Address clientServer3 = new Address("localhost", 5025);
		Address nodeServer3 = new Address("localhost", 5026);
		RegularClient regular2 = new RegularClient(clientServer3,nodeServer3,"ServerNode2");
		Thread regularClientThread2 = new Thread(regular2);
		regularClientThread2.start();
		regular2.sendJoinNetworkRequest();
		
		
		//added this so it sleeps for 2 seconds before uesr does a client request, 
		//to make sure user has compute node in register before it does work request
		Thread.sleep(2000L);
		regular.sendComputeWorkRequest( 
				 new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK, clientServer2, "hello world")
				);

	}
	
	
	/**
	 * Only boots an administrator, with its node server on port 5021 instead of the primary
	 * distributor port; no thread is started.
	 */
	public static void testAdministrator() {
		Address clientServer = new Address("localhost", 5020);
		Address nodeServer = new Address("localhost", 5021);
		
		Administrator admin = new Administrator(clientServer,nodeServer,"Distributor node");
		admin.bootNetwork();
	}
	
	
	/**
	 * Runs a user without starting its thread, and sends a work request built with no content
	 * text.
	 */
	public static void testRegularNetwork() {
		Address clientServer = new Address("localhost", 5022);
		Address nodeServer = new Address("localhost", 5023);
		RegularClient user = new RegularClient(clientServer,nodeServer,"ServerNode1");
		user.sendJoinNetworkRequest();
		
		Request workRequest = new ContentPayload(NetworkConstants.MessageTypes.COMPUTE_WORK, new Address("localhost", 5022));
		user.sendComputeWorkRequest(workRequest);
		
	}
	
	/**
	 * Starts a Server on port 5001 backed by SimulateWork, then sends it one JOIN_NETWORK payload
	 * over a single socket and disconnects.
	 */
	public static void testClientServer() throws InterruptedException {
		Server server = new Server(5001, 50, new SimulateWork("ProcessingNode"));
		Thread thread = new Thread(server);

		thread.start();

		// Gives the server thread time to start listening before the client connects.
		Thread.sleep(2000L);
		ClientSocket client = new ClientSocket("127.0.0.1",5001);
		client.send( new ContentPayload(NetworkConstants.MessageTypes.JOIN_NETWORK, new Address("localhost", 5112), "hello world"));
	
		client.disconnect();
	}
	
	public static void testJoinRequest() throws InterruptedException {
		// Requests received on port 5001 are placed on this server's queue for another thread to
		// take.
		ServerBlockingQueue server = new ServerBlockingQueue(5001, 20);
		Thread serverThread = new Thread(server);
		serverThread.start();

		Thread p = new Thread(new Runnable() {
			@Override
			public void run() {
				// take blocks until a request arrives. After an interrupt, the stack trace is
				// printed and the loop goes on, so this thread never ends.
				while (true) {
					try {
						Request request = server.getRequestQueue().take();
						System.out.println(request.messageType());
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});
		p.start();

		Thread.sleep(2000L);
		ClientSocket sender = new ClientSocket("127.0.0.1", 5001);
		sender.send(new ContentPayload(NetworkConstants.MessageTypes.JOIN_NETWORK, new Address("localhost", 5112), "hello world"));

		sender.disconnect();
	}
	
	
	/**
	 * Round-robin scenario with two joined nodes and three identical work requests from the first
	 * user.
	 */
	public static void testRoundRobinComputeWorkRequest() throws InterruptedException {
		//creating distributer 
		Address clientServer = new Address("localhost", 5020);
		Address nodeServer = new Address("localhost", 5001);
		
		Administrator admin = new Administrator(clientServer,nodeServer,"Distributor node");
		admin.bootNetwork(LoadSharingPolicies.ROUNDROBIN);
		
		Thread adminThread = new Thread(admin);
		adminThread.start();
		
		Thread.sleep(2000L);
		Address clientServer2 = new Address("localhost", 5023);
		Address nodeServer2 = new Address("localhost", 5024);
		RegularClient regular = new RegularClient(clientServer2,nodeServer2,"ServerNode1");
		Thread regularClientThread = new Thread(regular);
		regularClientThread.start();
		regular.sendJoinNetworkRequest();
		

		Address clientServer3 = new Address("localhost", 5025);
		Address nodeServer3 = new Address("localhost", 5026);
		RegularClient regular2 = new RegularClient(clientServer3,nodeServer3,"ServerNode2");
		Thread regularClientThread2 = new Thread(regular2);
		regularClientThread2.start();
		regular2.sendJoinNetworkRequest();
		
		
		//added this so it sleeps for 2 seconds before uesr does a client request, 
		//to make sure user has compute node in register before it does work request
		Thread.sleep(2000L);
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


}
