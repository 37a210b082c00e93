/*
 * Holds one shared static int, value, for a box centre y.
 */
package unnamed;

public class BoxCenterY {
	static int value;
}
