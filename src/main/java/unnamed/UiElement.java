/*
 * Keeps one rectangle, which layout overwrites in place each time.
 */
package unnamed;

import java.awt.Rectangle;

public class UiElement {
	final Rectangle bounds = new Rectangle();

	void layout(int x, int y, int width, int height, boolean flag) {
		this.bounds.setBounds(x, y, width, height);
	}
}
