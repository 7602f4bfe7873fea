/*
 * Console thread that asks for a role, then reads whole command lines until QUIT. For a regular
 * user, JOIN NETWORK, COMPUTE WORK and LEAVE NETWORK each open a new ClientSocket to the primary
 * distributor and send a plain string. For an administrator, BOOT NETWORK creates and starts a
 * ServiceRegistry as this console's node. Commands match case-insensitively through upper-casing,
 * and unmatched input is ignored.
 */
package console;

import ServiceRegistry.ServiceRegistry;

import common.communication.ClientSocket;
import common.constants.NetworkConstants;
import common.constants.Roles;
import common.work.Work;

import java.util.Scanner;

import node.Node;

public class UserConsole extends Thread {
	private Roles userRole;
	private Work configuredPolicy;
	private boolean listening = true;
	private Node node;
	/**
	 * One scanner serves both the role prompt and the command loop, so both read the same stream
	 * of stdin lines.
	 */
	private Scanner scanner = new Scanner(System.in);
	
	
	public UserConsole(){
		super("User Console");
	}
	
	@Override
	public void run() {
		System.out.println("---------- Node ----------");
		requestRoleFromUser();
		
		System.out.println("Listening for commands...");
		while(this.listening) {
			// commands span several words, so read the whole line
			String commandInput = scanner.nextLine();
			if(commandInput.toUpperCase().equals("QUIT")) {
				this.listening = false;
			}else if(this.userRole == Roles.REGULAR_USER) {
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
					// Each BOOT NETWORK builds and starts a new registry and replaces the field.
					this.node = new ServiceRegistry();
					this.node.start();
				}
			}
		}
		
		System.out.println("END");
	}
	
	/**
	 * Loops until the input maps to a role, printing "Invalid Role" after each miss; it stores the
	 * role in userRole and returns it.
	 */
	public Roles requestRoleFromUser() {
		boolean validRole = false;
		System.out.println("Please enter your role (Administrator/Regular_user): ");
		while(!validRole) {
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

	public static void main(String[] args) {
		new UserConsole().start();
	}

}
