/*
 * Holds the height offset of the point the camera looks at.
 */
package unnamed;

public class CameraLookHeight {
	static int heightOffset;
}
