/*
 * Holds one shared static int, value, for a box extent x.
 */
package unnamed;

public class BoxExtentX {
	static int value;
}
