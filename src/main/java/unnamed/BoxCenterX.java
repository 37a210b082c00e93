/*
 * Holds one shared static int, value, for a box centre x.
 */
package unnamed;

public class BoxCenterX {
	static int value;
}
