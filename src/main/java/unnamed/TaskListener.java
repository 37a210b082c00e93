/*
 * A single callback that takes two coordinates and a state value.
 */
package unnamed;

public interface TaskListener {
	void notifyReady(int x, int y, int state);
}
