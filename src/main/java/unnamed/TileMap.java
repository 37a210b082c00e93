/*
 * Grid cells are 64 by 64, and every coordinate is masked to 0..63, so x 65 lands in cell 1.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A world map square drawn cell by cell from its areas: first each cell's style, then its images.
 */
public class TileMap {
	final ArrayList entities = new ArrayList();
	final TileStyle[][] styles = new TileStyle[64][64];
	final boolean[][] drawn = new boolean[64][64];
	final TileImage[][] images = new TileImage[64][64];

	void reset() {
		// Clears only entities; styles, drawn flags and images stay as they were.
		this.entities.clear();
	}

	void fillTile(int x, int y, ArrayTypeChecker area, EntryFactory factory, TileStyle style, int guard) {
		this.styles[x & 63][y & 63] = style;
	}

	void fillTileAlt(int x, int y, ArrayTypeChecker area, EntryFactory factory, int guard) {
		this.drawn[x & 63][y & 63] = true;
	}

	void fillTileBitmaps(int x, int y, ArrayTypeChecker area, EntryFactory factory, TileImage[] images, int guard) {
		// Keeps only the first image, and null for an empty array.
		this.images[x & 63][y & 63] = images.length == 0 ? null : images[0];
	}
}
