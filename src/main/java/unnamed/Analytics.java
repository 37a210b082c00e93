/*
 * Counts events in a fixed array of 32. An id outside 0 to 31 throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

/**
 * Counts client events by id.
 */
public class Analytics {
	static final int[] counts = new int[32];

	static void record(int event, int guard) {
		++counts[event];
	}
}
