/*
 * setTarget must run before any drawing: it points every draw at a pixel array and resets the clip
 * to the whole canvas. fillRect cuts a rectangle to the clip bounds and fills it row by row.
 * drawRect builds an outline from four one-pixel-wide fills.
 */
package unnamed;

// The 2-D drawing target shared by every draw: the pixel array, its size, its depth buffer and the clip rectangle.
public class Rasterizer {
	static int[] targetPixels;
	static int canvasWidth;
	static int canvasHeight;
	static float[] depthBuffer;
	static int clipLeft;
	static int clipTop;
	static int clipRight;
	static int clipBottom;

	static void setTarget(int[] pixels, int width, int height, float[] depth) {
		targetPixels = pixels;
		canvasWidth = width;
		canvasHeight = height;
		depthBuffer = depth;
		clipLeft = 0;
		clipTop = 0;
		clipRight = width;
		clipBottom = height;
	}

	static void fillRect(int x, int y, int width, int height, int color) {
		// Moving the left edge in shortens the width by the same amount; for example, x -3, width
		// 10 and clipLeft 0 give x 0 and width 7.
		if (x < clipLeft) {
			width -= clipLeft - x;
			x = clipLeft;
		}
		if (y < clipTop) {
			height -= clipTop - y;
			y = clipTop;
		}
		// clipRight and clipBottom are exclusive, so x + width may equal clipRight.
		if (x + width > clipRight) {
			width = clipRight - x;
		}
		if (y + height > clipBottom) {
			height = clipBottom - y;
		}
		// A rectangle entirely outside the clip ends up with a zero or negative width or height,
		// so nothing is drawn.
		for (int row = 0; row < height; row++) {
			// Rows lie canvasWidth apart in the flat pixel array.
			int offset = x + (y + row) * canvasWidth;
			for (int col = 0; col < width; col++) {
				targetPixels[offset + col] = color;
			}
		}
	}

	static void drawRect(int x, int y, int width, int height, int color) {
		fillRect(x, y, width, 1, color);
		// The bottom and right edges sit at height - 1 and width - 1, and each corner is filled
		// twice.
		fillRect(x, y + height - 1, width, 1, color);
		fillRect(x, y, 1, height, color);
		fillRect(x + width - 1, y, 1, height, color);
	}

	// Draws frame `frame` of the sprite group `spriteId` from the sprite archive, if it is there.
	static void drawRaw(int x, int y, int unused, int spriteId, int frame) {
		Asset sprite = Asset.load(spriteId, frame);
		// A sprite that is not there is skipped without drawing anything.
		if (sprite != null) {
			SpriteLayout.drawSprite(sprite, x, y, 1752327140);
		}
	}
}
