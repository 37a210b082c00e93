/*
 * Holds an RGB sprite and draws it onto the rasterizer's target. load fetches a sprite file's
 * frames through AssetLoader. draw clips the sprite to the rasterizer's clip box, then blit copies
 * each non-zero pixel row by row. blitAlpha does the same but mixes each pixel with what is below
 * it.
 */
package unnamed;

// An RGB sprite; pixel value 0 is transparent.
public class Asset extends Rasterizer {
	static Archive spriteArchive;
	public int[] pixels;
	public int width;
	public int height;
	int offsetX;
	int offsetY;

	Asset(int[] pixels, int width, int height) {
		this.pixels = pixels;
		this.width = width;
		this.height = height;
	}

	// Builds an RGB sprite from frame `frame` of a sprite file in the sprite archive.
	static Asset load(int group, int frame) {
		// Gives null when no archive is set, the file is not loaded or the frame is past the end.
		Asset[] frames = spriteArchive == null ? null : AssetLoader.load(spriteArchive, group, 0, 0);
		return frames == null || frame >= frames.length ? null : frames[frame];
	}

	// Draws the whole sprite with its top left corner at (x, y).
	void draw(int x, int y, int guard) {
		// clipX and clipY are the sprite columns and rows cut off on the left and top. For a
		// 10-wide sprite at x = -3, with clipLeft 0 and clipRight 100, clipX is 3 and width is
		// min(10, 103) - 3 = 7.
		int clipX = Math.max(0, Rasterizer.clipLeft - x);
		int clipY = Math.max(0, Rasterizer.clipTop - y);
		int width = Math.min(this.width, Rasterizer.clipRight - x) - clipX;
		int height = Math.min(this.height, Rasterizer.clipBottom - y) - clipY;
		if (width > 0 && height > 0) {
			// The source starts past the cut rows and columns. The two steps skip the rest of each
			// row on the canvas and in the sprite.
			blit(0, 0, 0, Rasterizer.targetPixels, this.pixels, clipX + clipY * this.width, 0, (x + clipX) + (y + clipY) * Rasterizer.canvasWidth, 0, width, height, Rasterizer.canvasWidth - width, this.width - width);
		}
	}

	/**
	 * The unused parameters are not read.
	 */
	static void blit(int unused, int unused2, int unused3, int[] dest, int[] src, int srcOffset, int unused4, int destOffset, int unused5, int width, int height, int destStep, int srcStep) {
		for (int row = 0; row < height; row++) {
			for (int col = 0; col < width; col++) {
				int color = src[srcOffset++];
				if (color != 0) {
					dest[destOffset] = color;
				}
				destOffset++;
			}
			// After a row, both offsets jump to where the next row starts.
			destOffset += destStep;
			srcOffset += srcStep;
		}
	}

	// alpha is the sprite's weight out of 256.
	static void blitAlpha(int unused, int unused2, int unused3, int[] dest, int[] src, int srcOffset, int unused4, int destOffset, int unused5, int width, int height, int destStep, int srcStep, int alpha) {
		int inverse = 256 - alpha;
		for (int row = 0; row < height; row++) {
			for (int col = 0; col < width; col++) {
				int color = src[srcOffset++];
				if (color != 0) {
					int under = dest[destOffset];
					// Red and blue are weighted in one multiply and green in another, since
					// neither product reaches a neighbouring channel. At alpha 128, 0xff0000 over
					// 0x0000ff gives 0x7f007f. At alpha 256 the sprite pixel is copied unchanged.
					dest[destOffset] = ((color & 0xff00ff) * alpha + (under & 0xff00ff) * inverse & 0xff00ff00) + ((color & 0xff00) * alpha + (under & 0xff00) * inverse & 0xff0000) >>> 8;
				}
				destOffset++;
			}
			destOffset += destStep;
			srcOffset += srcStep;
		}
	}
}
