/*
 * Holds the camera's z coordinate in one static int.
 */
package unnamed;

public class CameraCoords {
	static int cameraZ;
}
