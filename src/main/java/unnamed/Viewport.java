/*
 * Two static offsets, read and written directly by other code.
 */
package unnamed;

public class Viewport {
	static int offsetX;
	static int offsetY;
}
