/*
 * The result is cos·depth + sin·y; for example, sin 1 with cos 0 gives y.
 */
package unnamed;

public class Projector {

	// Depth of a point (offset y, depth) after turning by an angle with this sine and cosine.
	static float project(float y, float depth, float sin, float cos, int guard) {
		return cos * depth + sin * y;
	}
}
