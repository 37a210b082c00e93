/*
 * Holds the camera yaw in one static int.
 */
package unnamed;

public class CameraYawState {
	static int yaw;
}
