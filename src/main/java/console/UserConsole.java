package console;

import ServiceRegistry.ServiceRegistry_2;

import common.communication.ClientSocket;
import common.constants.NetworkConstants;
import common.constants.Roles;
import common.work.Work;

import java.util.Scanner;

import node.Node;

/**
 * Console loop that turns typed commands into requests, choosing the command set by role.
 */
public class UserConsole extends Thread {
	private Roles userRole;
	private Work configuredPolicy;
	private boolean listening = true;
	private Node node;
	
	
	public UserConsole(){
		super("User Console");
	}
	
	@Override
	public void run() {
		System.out.println("---------- Node ----------");
		requestRoleFromUser();
		Scanner scanner = new Scanner(System.in);
		
		System.out.println("Listening for commands...");
		// QUIT is only checked when the role is neither of the two, and requestRoleFromUser never
		// leaves it null, so once a role is chosen the loop does not end.
		while(this.listening) {
			// commands span several words, so read the whole line
			String commandInput = scanner.nextLine();
			if(this.userRole == Roles.REGULAR_USER) {
				// Commands are matched after upper-casing, so "join network" works as well.
				if(commandInput.toUpperCase().equals("JOIN NETWORK")) {
					ClientSocket client = new ClientSocket(NetworkConstants.PRIMARY_DISTRIBUTOR_IP, NetworkConstants.PRIMARY_DISTRIBUTOR_PORT);
					client.send("join");
				}else if (commandInput.toUpperCase().equals("COMPUTE WORK")) {
					ClientSocket client = new ClientSocket(NetworkConstants.PRIMARY_DISTRIBUTOR_IP, NetworkConstants.PRIMARY_DISTRIBUTOR_PORT);
					client.send("work");
				} else if (commandInput.toUpperCase().equals("LEAVE NETWORK")) {
					ClientSocket client = new ClientSocket(NetworkConstants.PRIMARY_DISTRIBUTOR_IP, NetworkConstants.PRIMARY_DISTRIBUTOR_PORT);
					client.send("leave");
				}
			}else if (this.userRole == Roles.ADMINSTRATOR) {
				if(commandInput.toUpperCase().equals("BOOT NETWORK")) {
					ServiceRegistry_2 registry = new ServiceRegistry_2();
					// node is never assigned in this class, so this call depends on it being set
					// before BOOT NETWORK is typed.
					this.node.start();
				}
			}else {
				if(commandInput.toUpperCase().equals("QUIT")) {
					this.listening = false;
				}
			}
		}
		
		System.out.println("END");
	}
	
	public Roles requestRoleFromUser() {
		boolean validRole = false;
		System.out.println("Please enter your role (Administrator/Regular_user): ");
		while(!validRole) {
			// Each attempt opens a new Scanner on System.in.
			Scanner scanner = new Scanner(System.in);
			String roleInput = scanner.nextLine();
			this.userRole = Roles.getRoleFromStringValue(roleInput);
			if(this.userRole == null) {
				System.out.println("Invalid Role");
			}else {
				validRole = true;
			}
		}
		return this.userRole;
	}

}
