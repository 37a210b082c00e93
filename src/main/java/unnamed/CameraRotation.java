/*
 * Stores a pitch and yaw pair into their two static holder classes.
 */
package unnamed;

public class CameraRotation {

	static void setRotation(int pitch, int yaw, int guard) {
		CameraPitchState.pitch = pitch * -680578115;
		CameraYawState.yaw = yaw * 1968509423;
	}
}
