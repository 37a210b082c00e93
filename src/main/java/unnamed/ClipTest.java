/*
 * Tests an area given as x, y, width and height against a java.awt.Rectangle, by containment or by
 * overlap.
 */
package unnamed;

import java.awt.Rectangle;

public class ClipTest {

	// True when the area overlaps the element's bounds, or lies wholly inside them when inside is set.
	static boolean check(UiElement element, Rectangle bounds, int x, int y, int width, int height, boolean inside) {
		// In overlap mode, an area with zero or negative width or height never intersects.
		return inside ? bounds.contains(x, y, width, height) : bounds.intersects(x, y, width, height);
	}
}
