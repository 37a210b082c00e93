/*
 * Holds the camera's height in one static int.
 */
package unnamed;

public class CameraHeight {
	static int cameraY;
}
