/*
 * Abstract Widget that subclasses fill in with position, size, count and per-index layout values.
 * Its static helpers reset a context frame, sort WorldEntry.worlds through ArrayCodec.quickSort,
 * and clip a sprite against the Asset clip rectangle before copying its pixels into
 * Asset.targetPixels.
 */
package unnamed;

public abstract class SpriteLayout extends Widget {
	
	SpriteLayout(int width, int height) {
		super(width, height);
	}

	public static void resetIfFirst(Context2 context) {
		if (1 == context.state * -1785753733) {
			context.frame = 0;
		}

	}

	public abstract int getLeft();

	public abstract int getTop();

	public abstract int getOffsetFor(int index);

	public abstract int getHeight();

	public abstract int getRight();

	public abstract int getBottom();

	/**
	 * Sorts the whole worlds array only when it exists and limit is below 9093504; the sort covers
	 * indices 0 to length-1.
	 */
	static void sortIfLoaded(int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending, int limit) {
		try {
			if (null != WorldEntry.worlds) {
				if (limit >= 9093504) {
					return;
				}

				ArrayCodec.quickSort(0, WorldEntry.worlds.length - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte) 20);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.av(" + ')');
		}
	}

	public abstract int getWidth();

	public abstract int getIndexFor(byte token);

	public abstract int getCount();

	public abstract int getIndexAt(byte token);

	/**
	 * Clips the sprite rectangle to clipTop, clipBottom, clipLeft and clipRight, then copies rows,
	 * where destStep and srcStep are the values added after each row. For example, with
	 * canvasWidth 100 and a 10-wide sprite at drawX -3, 3 columns are cut: width becomes 7,
	 * srcStep 3, and destStep 93. Each row then advances 10 source and 100 destination pixels.
	 */
	public static void drawSprite(Asset sprite, int x, int y, int mode) {
		int drawX = x + sprite.offsetX;
		int drawY = y + sprite.offsetY;
		int destOffset = drawX + drawY * Asset.canvasWidth;
		int srcOffset = 0;
		int height = sprite.height;
		int width = sprite.width;
		int destStep = Asset.canvasWidth - width;
		int srcStep = 0;
		if (drawY < Asset.clipTop) {
			int clipped = Asset.clipTop - drawY;
			height -= clipped;
			drawY = Asset.clipTop;
			srcOffset += clipped * width;
			destOffset += clipped * Asset.canvasWidth;
		}

		// Rows cut at the bottom are simply not drawn, so the offsets need no change.
		if (drawY + height > Asset.clipBottom) {
			height -= drawY + height - Asset.clipBottom;
		}

		if (drawX < Asset.clipLeft) {
			int clipped = Asset.clipLeft - drawX;
			width -= clipped;
			drawX = Asset.clipLeft;
			srcOffset += clipped;
			destOffset += clipped;
			srcStep += clipped;
			destStep += clipped;
		}

		if (drawX + width > Asset.clipRight) {
			int clipped = drawX + width - Asset.clipRight;
			width -= clipped;
			srcStep += clipped;
			destStep += clipped;
		}

		// A sprite fully outside the clip area ends with non-positive width or height and draws
		// nothing; mode 1752327140 selects the plain copy, and any other mode is passed to
		// blitAlpha.
		if (width > 0 && height > 0) {
			if (mode == 1752327140) {
				Asset.blit(0, 0, 0, Asset.targetPixels, sprite.pixels, srcOffset, 0, destOffset, 0, width, height, destStep, srcStep);
			} else {
				Asset.blitAlpha(0, 0, 0, Asset.targetPixels, sprite.pixels, srcOffset, 0, destOffset, 0, width, height, destStep, srcStep, mode);
			}
		}
	}

	public static void checkLoaded(Loadable loadable) {
		if (loadable != null) {
			loadable.ensureLoaded();
		}
	}
}
