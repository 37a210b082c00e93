/*
 * Holds a shared table of 16384 ints, all 0 at start.
 */
package unnamed;

public class ChatLookup {
	static int[] values = new int[16384];
}
