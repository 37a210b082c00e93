/*
 * Converts tile counts to local units and rounds a value up to a power of two.
 */
package unnamed;

/**
 * Integer helpers. A tile is 128 local units wide.
 */
public class MathUtil {

	static int nextPowerOfTwo(int value, byte guard) {
		int power = 1;
		// Returns 1 for a value of 1 or less; for example, 100 gives 128, and a power of two
		// returns itself.
		while (power < value) {
			power <<= 1;
		}
		return power;
	}

	static int toLocal(int tiles, int guard) {
		return tiles << 7;
	}

	// The local coordinate of the tile's centre.
	static int toSceneCoord(int tile, int guard) {
		// For example, tile 3 gives 384 + 64 = 448, half a tile past the tile's corner.
		return (tile << 7) + 64;
	}
}
