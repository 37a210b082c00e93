/*
 * Holds one shared static int, value, for a box centre z.
 */
package unnamed;

public class BoxCenterZ {
	static int value;
}
