/*
 * Holds the height offset of the point the camera sits over.
 */
package unnamed;

public class CameraFocusHeight {
	static int heightOffset;
}
