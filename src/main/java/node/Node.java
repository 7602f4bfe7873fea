/*
 * A network component that can be started and stopped.
 */
package node;

public interface Node {

	public void start();

	public void stop();
}
