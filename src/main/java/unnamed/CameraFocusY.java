/*
 * Holds the y of the point the camera sits over.
 */
package unnamed;

public class CameraFocusY {
	static int targetY;
}
