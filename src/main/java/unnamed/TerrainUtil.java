/*
 * Finds ground height by blending the heights at the four corners of a tile.
 */
package unnamed;

public class TerrainUtil {

	// Height of the ground at a fine scene position (128 units a tile), blended between the four tile corners.
	static int getTileHeight(Scene scene, int x, int y, int plane, byte guard) {
		int tileX = x >> 7;
		int tileY = y >> 7;
		int[][][] heights = TileHeights.heights;
		// Reads the corner one tile east and one tile north, so both tileX + 1 and tileY + 1 must
		// fit; outside that range, or with no heights loaded, the answer is 0.
		if (heights == null || tileX < 0 || tileY < 0 || tileX + 1 >= heights[plane].length || tileY + 1 >= heights[plane][tileX].length) {
			return 0;
		}
		int fineX = x & 127;
		int fineY = y & 127;
		// Example: x 192 gives tile 1 with fine 64; heights 100 and 200 give (6400 + 12800) >> 7 =
		// 150.
		int south = heights[plane][tileX][tileY] * (128 - fineX) + heights[plane][tileX + 1][tileY] * fineX >> 7;
		int north = heights[plane][tileX][tileY + 1] * (128 - fineX) + heights[plane][tileX + 1][tileY + 1] * fineX >> 7;
		return south * (128 - fineY) + north * fineY >> 7;
	}
}
