/*
 * Runs the load distributor. start() opens a server on the port that queues each received request,
 * and starts one worker thread that passes each queued request to distribute. Join and leave
 * requests add or remove entries in the list of registered nodes. A work request picks one
 * registered node, by a random draw or by round robin, and is resent unchanged to that node's
 * address. Only that worker thread calls distribute, so the node list and the round-robin cursor
 * are used from one thread.
 */
package ServiceRegistry;

import common.communication.ClientSocket;
import common.communication.ServerBlockingQueue;
import common.constants.LoadSharingPolicies;
import common.constants.NetworkConstants;
import common.requests.Request;
import common.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import node.Node;
import node.ProcessorWorker;

/**
 * The load distributor: registers the nodes that join and hands each work request to one of
 * them, chosen by the load sharing policy.
 */
public class ServiceRegistry implements Node {

	private int port;
	private LoadSharingPolicies policy;
	private ServerBlockingQueue server;
	// The join request of each registered node, in join order.
	private List<Request> registeredNodes = new ArrayList<Request>();
	private Random random = new Random();
	/**
	 * Round-robin cursor. It can grow past the list size after a leave, so it is always taken
	 * modulo the current size before use.
	 */
	private int nextNode = 0;

	public ServiceRegistry() {
		this(NetworkConstants.PRIMARY_DISTRIBUTOR_PORT, LoadSharingPolicies.RANDOM);
	}

	public ServiceRegistry(int port, LoadSharingPolicies policy) {
		this.port = port;
		this.policy = policy;
	}

	@Override
	public void start() {
		this.server = new ServerBlockingQueue(this.port, NetworkConstants.MAX_CONNECTIONS);
		new Thread(this.server).start();
		new Thread(new ProcessorWorker(this.server.getRequestQueue(), this::distribute, "Load distributor")).start();
	}

	@Override
	public void stop() {
		this.server.deconstructServer();
	}

	private void distribute(Request request) {
		switch (request.messageType()) {
		case JOIN_NETWORK:
			this.registeredNodes.add(request);
			Logger.getInstance().info(request.getContent() + " joined the network with address " + request.getAddress());
			break;
		case LEAVE_NETWORK:
			// A node is matched on both port and ip, so the leave must carry the same address as
			// the join. Duplicate joins are all removed.
			this.registeredNodes.removeIf(node -> node.getAddress().port == request.getAddress().port
					&& node.getAddress().ipAddress.equals(request.getAddress().ipAddress));
			Logger.getInstance().info(request.getContent() + " left the network from address " + request.getAddress());
			break;
		case COMPUTE_WORK:
			// With no registered nodes, both the modulo and nextInt would fail on size 0, so the
			// request is dropped here instead.
			if (this.registeredNodes.isEmpty()) {
				Logger.getInstance().warning("No node has joined the network, so the work request from " + request.getAddress() + " was dropped");
				break;
			}
			Request node;
			if (this.policy == LoadSharingPolicies.ROUNDROBIN) {
				// Example with two nodes: cursor 0 gives index 0, then 1 gives 1, then 2 gives 0.
				// If one node then leaves, cursor 1 % 1 gives 0.
				int index = this.nextNode % this.registeredNodes.size();
				node = this.registeredNodes.get(index);
				this.nextNode = index + 1;
			} else {
				node = this.registeredNodes.get(this.random.nextInt(this.registeredNodes.size()));
			}
			Logger.getInstance().info("The work request from " + request.getAddress() + " was forwarded to " + node.getContent() + " (" + node.getAddress() + ")");
			// The forwarded request keeps the sender's address, not the distributor's.
			ClientSocket.send(request, node.getAddress());
			break;
		default:
			break;
		}
	}
}
