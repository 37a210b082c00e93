/*
 * Holds one palette sprite's trimmed pixels and where they sit in the full frame.
 */
package unnamed;

// A palette-indexed sprite; pixels holds width * height indices, index 0 being transparent.
public class Bitmap {
	int maxWidth;
	int maxHeight;
	int offsetX;
	int offsetY;
	int width;
	int height;
	int[] palette;
	byte[] pixels;
	byte[] indices;
	int format;

	// Places the trimmed pixels at their offset on the full maxWidth by maxHeight area; format is then the row length.
	void unpack() {
		this.indices = new byte[this.maxWidth * this.maxHeight];
		for (int row = 0; row < this.height; row++) {
			// Row r goes to (r + offsetY) * maxWidth + offsetX, so with offsets 1,1 and maxWidth
			// 4, row 0 starts at index 5; the offset plus size must fit inside the max size.
			System.arraycopy(this.pixels, row * this.width, this.indices, (row + this.offsetY) * this.maxWidth + this.offsetX, this.width);
		}
		this.format = this.maxWidth;
	}
}
