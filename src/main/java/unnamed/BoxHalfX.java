/*
 * Holds one shared static int, value, for a box half x.
 */
package unnamed;

public class BoxHalfX {
	static int value;
}
