/*
 * A width-by-height int grid that the constructor fills through PixelBuffer.fillBorderPixels. The
 * width and height fields hold scaled values, while cells is sized from the raw arguments.
 */
package unnamed;

public class FlagGrid {
	int width;
	int height;
	int[][] cells;

	FlagGrid(int width, int height) {
		this.width = width * 754344735;
		this.height = height * 133073517;
		this.cells = new int[width][height];
		this.reset();
	}

	void reset() {
		PixelBuffer.fillBorderPixels(this);
	}
}
