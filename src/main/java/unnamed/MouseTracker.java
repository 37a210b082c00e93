/*
 * Holds a count that reset sets back to zero.
 */
package unnamed;

// Counts the mouse positions recorded since the last reset.
public class MouseTracker {
	int count;

	void reset(int guard) {
		this.count = 0;
	}
}
