/*
 * Holds one shared static int, value, for a box extent z.
 */
package unnamed;

public class BoxExtentZ {
	static int value;
}
