package unnamed;

public class Rotator {

	// The first coordinate of (x, y) after turning by an angle with this sine and cosine.
	static float rotate(float x, float y, float sin, float cos, int guard) {
		return y * cos - x * sin;
	}
}
