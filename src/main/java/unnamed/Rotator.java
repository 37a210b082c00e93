/*
 * Holds a single helper for one coordinate of a planar rotation.
 */
package unnamed;

public class Rotator {

	// The second coordinate of (x, y) after turning it by minus the angle with this sine and cosine.
	static float rotate(float x, float y, float sin, float cos, int guard) {
		return y * cos - x * sin;
	}
}
