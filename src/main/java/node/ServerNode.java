/*
 * Runs a processing node. A ServerBlockingQueue accepts requests on the node's port, and a
 * ProcessorWorker takes them from that server's request queue and handles them with a ServerWork.
 * The constructors build both parts, but neither runs until start launches each on its own thread.
 * stop shuts the server down and interrupts the worker.
 */
package node;

import common.communication.Address;
import common.communication.ClientSocket;
import common.communication.ServerBlockingQueue;
import common.constants.NetworkConstants;
import common.work.ServerWork;
import common.work.serverwork.SimulateWork;

public class ServerNode implements Node {

    private ServerBlockingQueue server;
    private ClientSocket clientSocket;
    private Address nodeAddress;
    private Address distributorAddress = new Address(NetworkConstants.PRIMARY_DISTRIBUTOR_IP, NetworkConstants.PRIMARY_DISTRIBUTOR_PORT);
    private ProcessorWorker worker;
    private Thread workerThread;
    private String nodeName;

    public ServerNode(ServerWork work, Address nodeAddress, String nodeName)
    {
        this.nodeAddress = nodeAddress;
        this.nodeName = nodeName;
        this.server = new ServerBlockingQueue(nodeAddress.port, NetworkConstants.MAX_CONNECTIONS);
        this.clientSocket = new ClientSocket(NetworkConstants.PRIMARY_DISTRIBUTOR_IP, NetworkConstants.PRIMARY_DISTRIBUTOR_PORT);
        // The worker is handed the server's own request queue, which is how accepted requests
        // reach processing.
        this.worker = new ProcessorWorker(this.server.getRequestQueue(), work, nodeName);
    }

    public ServerNode(Address nodeAddress, String nodeName)
    {
        this.nodeAddress = nodeAddress;
        this.nodeName = nodeName;
        this.server = new ServerBlockingQueue(nodeAddress.port, NetworkConstants.MAX_CONNECTIONS);
        this.clientSocket = new ClientSocket(NetworkConstants.PRIMARY_DISTRIBUTOR_IP, NetworkConstants.PRIMARY_DISTRIBUTOR_PORT);
        // Without a ServerWork argument, the node uses SimulateWork, tagged with its name.
        this.worker = new ProcessorWorker(this.server.getRequestQueue(), new SimulateWork(nodeName), nodeName);
    }

    public ServerNode(String nodeName)
    {
        // This form always binds the fixed server node port and records localhost as the node's
        // address.
        this.nodeAddress = new Address("localhost", NetworkConstants.SERVER_NODE_PORT);
        this.nodeName = nodeName;
        this.server = new ServerBlockingQueue(NetworkConstants.SERVER_NODE_PORT, NetworkConstants.MAX_CONNECTIONS);
        this.clientSocket = new ClientSocket(NetworkConstants.PRIMARY_DISTRIBUTOR_IP, NetworkConstants.PRIMARY_DISTRIBUTOR_PORT);
        this.worker = new ProcessorWorker( this.server.getRequestQueue(), new SimulateWork(nodeName), nodeName);
    }

    @Override
    public void start() {
        // The server thread's handle is not kept, so stop can reach it only through
        // deconstructServer.
        new Thread(server).start();
        this.workerThread = new Thread(worker);
        this.workerThread.start();
    }

    @Override
    public void stop() {
        // The server is shut down and the worker thread is interrupted, so it ends.
        server.deconstructServer();
        // workerThread is assigned only in start, so calling stop on a node that was never started
        // throws a NullPointerException here.
        this.workerThread.interrupt();
    }

    public String getNodeName()
    {
        return this.nodeName;
    }

}
