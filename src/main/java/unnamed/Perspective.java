/*
 * scale returns farDistance as a float, so changing the field changes the ray depth.
 */
package unnamed;

public class Perspective {
	static int farDistance = 3500;

	// Depth of the far end of the pick ray.
	static float scale() {
		return (float) farDistance;
	}
}
