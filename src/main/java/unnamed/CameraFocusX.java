/*
 * Holds the x of the point the camera sits over.
 */
package unnamed;

public class CameraFocusX {
	static int targetX;
}
