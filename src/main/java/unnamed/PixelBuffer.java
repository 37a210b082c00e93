/*
 * Holds an ARGB-style pixel array and an optional float depth buffer, and passes both with the
 * decoded dimensions to Rasterizer.setTarget so later rasterizing writes into this buffer.
 * Subclasses supply the drawing primitives. The depth buffer is sized from the dimensions at the
 * moment it is allocated, so it does not follow later size changes on its own.
 */
package unnamed;

import net.runelite.api.BufferProvider;

// Width and height are stored encoded; reads multiply them by fixed constants.
public abstract class PixelBuffer implements BufferProvider {
	protected float[] depthBuffer;
	public int width;
	public int height;
	public int[] pixels;

	protected PixelBuffer() {
	}

	/**
	 * Allocates width × height + 1 floats when enabled, for example 13 for a 4 × 3 buffer, and
	 * clears the buffer otherwise.
	 */
	public static void initDepthBuffer(PixelBuffer buffer, boolean enabled) {
		if (buffer == null) {
			buffer.getWidth();
		}
		buffer.depthBuffer = enabled ? new float[1 + buffer.height * 473249227 * (buffer.width * 800230803)] : null;
	}

	public final void makeTarget(byte unused) {
		try {
			// The depth buffer may be null here, which passes no depth target along.
			Rasterizer.setTarget(this.pixels, this.width * 800230803, this.height * 473249227, this.depthBuffer);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "xt.aq(" + ')');
		}
	}

	public abstract void fillRect(int x, int y, int w, int h);

	public abstract void drawPixel(int x, int y, int color);

	public void setDepthEnabled(boolean enabled) {
		// The guard -32 stays below 33, so enabling never takes the IllegalStateException path.
		allocateDepthBuffer(this, enabled, (byte) -32);
	}

	public static void allocateDepthBuffer(PixelBuffer buffer, boolean enabled, byte guard) {
		if (buffer == null) {
			buffer.updateDepthBuffer(enabled, guard);
		} else {
			try {
				float[] depth;
				if (enabled) {
					// A guard of 33 or more throws, but only when enabling; disabling ignores it.
					if (guard >= 33) {
						throw new IllegalStateException();
					}

					depth = new float[1 + buffer.height * 473249227 * (buffer.width * 800230803)];
				} else {
					depth = null;
				}

				buffer.depthBuffer = depth;
			} catch (RuntimeException ex) {
				throw ErrorWrapper.wrap(ex, "xt.ao(" + ')');
			}
		}
	}

	public abstract void drawSprite(int a, int b, int c, int d, int e);

	public static int getObjectListWidth(ObjectList list) {
		// Scales list.count by a fixed constant, the same way width and height are decoded.
		return -519676011 * list.count;
	}

	public abstract void drawRect(int x, int y, int w, int h);

	public abstract void drawLineTo(int x, int y);

	public abstract void moveTo(int x, int y);

	/**
	 * Passes -88 as the unused byte argument to makeTarget.
	 */
	public void draw() {
		this.makeTarget((byte) -88);
	}

	@Override
	public int getWidth() {
		return this.width * 800230803;
	}

	@Override
	public int getHeight() {
		return this.height * 473249227;
	}

	@Override
	public int[] getPixels() {
		return this.pixels;
	}

	public final void updateDepthBuffer(boolean enabled, byte guard) {
		try {
			float[] depth;
			if (enabled) {
				if (guard >= 33) {
					throw new IllegalStateException();
				}

				depth = new float[1 + this.height * 473249227 * (this.width * 800230803)];
			} else {
				depth = null;
			}

			this.depthBuffer = depth;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "xt.ao(" + ')');
		}
	}

	public static void fillBorderPixels(FlagGrid grid) {
		if(grid == null) {
			grid.reset();
		}else{
			int gridWidth = grid.width * 940792031;
			int gridHeight = grid.height * -343732379;
			for (int x = 0; x < gridWidth; x++) {
				for (int y = 0; y < gridHeight; y++) {
					// Cells in column 0 and row 0, and in the last five columns and rows, get
					// 16777215, and the rest get 1 << 30. With a width of 10, only columns 1 to 4
					// are inner.
					if (x >= 1 && y >= 1 && x < grid.width * 940792031 - 5 && y < grid.height * -343732379 - 5) {
						grid.cells[x][y] = 1 << 30;
					} else {
						grid.cells[x][y] = 16777215;
					}
				}
			}
		}
	}

	public final void makeTargetDirect() {
		// Same as makeTarget, without the exception wrapping.
		Rasterizer.setTarget(this.pixels, this.width * 800230803, this.height * 473249227, this.depthBuffer);
	}
}
