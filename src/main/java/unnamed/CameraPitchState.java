/*
 * Holds the camera pitch in one static int.
 */
package unnamed;

public class CameraPitchState {
	static int pitch;
}
