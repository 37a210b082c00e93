/*
 * Holds the y of the point the camera looks at.
 */
package unnamed;

public class CameraLookY {
	static int lookY;
}
