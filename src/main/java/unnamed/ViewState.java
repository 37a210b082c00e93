/*
 * Static fields only, so every reader and writer shares one copy.
 */
package unnamed;

// The screen point the pick ray goes through, and whether the 3-D view is hidden.
public class ViewState {
	static boolean hidden;
	static int originX;
	static int originY;
}
