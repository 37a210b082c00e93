/*
 * Holds the x of the point the camera looks at.
 */
package unnamed;

public class CameraLookX {
	static int lookX;
}
