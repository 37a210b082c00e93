/*
 * Builds a Bitmap for one frame from the static arrays a sprite decode fills, and uses them up so
 * that each decode gives one sprite.
 */
package unnamed;

public class BitmapFactory {

	static Bitmap create(int guard) {
		return take(0);
	}

	// Builds the frame-th sprite from what ByteUtil.decode left in the shared arrays, then clears them.
	static Bitmap take(int frame) {
		// Returns null when no decode is waiting or the frame is out of range.
		if (TextureData.pixels == null || frame >= TextureData.count * 194679809) {
			return null;
		}
		Bitmap bitmap = new Bitmap();
		bitmap.maxWidth = TextureData.maxWidth * 208987771;
		bitmap.maxHeight = TextureData.maxHeight * 1630794425;
		bitmap.offsetX = TextureData.offsetsX[frame];
		bitmap.offsetY = ColorData.offsetsY[frame];
		bitmap.width = HeightData.widths[frame];
		bitmap.height = Buffer.heights[frame];
		bitmap.palette = NameData.palette;
		bitmap.pixels = TextureData.pixels[frame];
		// All arrays are cleared together, so even another frame of the same file needs a fresh
		// decode first.
		TextureData.offsetsX = null;
		ColorData.offsetsY = null;
		HeightData.widths = null;
		Buffer.heights = null;
		NameData.palette = null;
		TextureData.pixels = null;
		return bitmap;
	}
}
