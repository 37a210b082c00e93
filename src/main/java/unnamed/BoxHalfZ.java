/*
 * Holds one shared static int, value, for a box half z.
 */
package unnamed;

public class BoxHalfZ {
	static int value;
}
