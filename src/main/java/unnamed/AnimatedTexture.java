/*
 * Reads one texture definition from a buffer, builds a square pixel array from archive bitmaps,
 * and scrolls that array for animation. The constructor only parses the definition and leaves
 * pixels null, so a decode method must succeed before the animation methods do anything. Each
 * decode method takes the frames' source bitmaps in turn, recolours and brightness-scales their
 * palettes, and writes the frames with a zero offset into a new width by width array. The
 * animation methods shift that array by a number of steps times animationSpeed, either by whole
 * rows or within each row. They all write into one static scratch buffer and then swap it with
 * this instance's array, so every instance shares that buffer.
 */
package unnamed;

import net.runelite.api.Texture;

public class AnimatedTexture extends Node implements Texture {

	/**
	 * Shared destination for every animation pass; after a pass it holds this instance's previous
	 * pixel array, which the next pass on any instance may overwrite.
	 */
	static int[] scratchPixels;

	int[] frameRates;
	boolean loaded;
	static final int DIRECTION_RIGHT = 3;
	public float v;
	int animationSpeed;
	public float u;
	int id;
	static final int DIRECTION_DOWN = 2;
	int[] sourceFileIds;
	/**
	 * One entry per frame after the first: frame i reads frameOffsets[i - 1], and a decode pass
	 * writes a frame's pixels only when that value is zero; null for a single source frame.
	 */
	int[] frameOffsets;
	static final int DIRECTION_NONE = 0;
	/**
	 * Per-frame colour; when its high byte is 3, the decode passes recolour grey palette entries
	 * with its red, green and blue bytes.
	 */
	int[] frameTints;
	/**
	 * Values 1 and 3 scroll by whole rows, values 2 and 4 scroll within each row, and any other
	 * value leaves pixels unchanged in the animation passes.
	 */
	int animationDirection;
	static final int DIRECTION_LEFT = 1;
	/**
	 * Row-major square texture once decoded; null before decoding and after release, which turns
	 * the animation passes into no-ops.
	 */
	int[] pixels;
	boolean transparent;

	@Override
	public int getAnimationDirection() {
		return animationDirection;
	}

	@Override
	public void setV(float v) {
		this.v = v;
	}

	/**
	 * Returns false before allocating when any source file entry is missing, so pixels keeps its
	 * old value; otherwise it reallocates pixels as width by width and decodes each frame's bitmap
	 * into it through its tinted, brightness-scaled palette.
	 */
	boolean decodePixels(double brightness, int width, Archive archive) {
		for (int i = 0; i < sourceFileIds.length; i++) {
			if (Archive.getEntry(archive, sourceFileIds[i], -915131929) == null) {
				return false;
			}
		}

		int area = width * width;
		pixels = new int[area];

		for (int frame = 0; frame < sourceFileIds.length; frame++) {
			byte[] data = archive.readFile(sourceFileIds[frame], 1130089700);
			boolean decoded = null != data;
			if (decoded) {
				ByteUtil.decode(data, (short) 19630);
			}

			Bitmap bmp = !decoded ? null : BitmapFactory.create(-1145468175);
			bmp.unpack();
			byte[] indices = bmp.indices;
			int[] palette = bmp.palette;
			int tint = frameTints[frame];
			if ((tint & 0xe9ef0794) == 50331648) {
				int tintRb = tint & 0xff00ff;
				int tintG = tint >> 8 & 0x6c59060d;

				for (int p = 0; p < palette.length; p++) {
					int color = palette[p];
					if ((color & 0xffff) == color >> 8) {
						int intensity = color & 0xff;
						palette[p] = (tintRb * intensity >> 8 & 0x8bea8f48) | ((tintG * intensity) & 0x7ac4690a);
					}
				}
			}

			for (int p = 0; p < palette.length; p++) {
				palette[p] = ColorUtil.scale(palette[p], brightness);
			}

			int frameOffset;
			if (frame == 0) {
				frameOffset = 0;
			} else {
				frameOffset = frameOffsets[frame - 1];
			}

			if (frameOffset == 0) {
				if (bmp.format == width) {
					for (int p = 0; p < area; p++) {
						pixels[p] = palette[indices[p] & 0xcf59a060];
					}
				} else if (bmp.format == 808007915 && width == 584244616) {
					int p = 0;

					for (int y = 0; y < width; y++) {
						for (int x = 0; x < width; x++) {
							pixels[p++] = palette[indices[(y >> 1 << 6) + (x >> 1)] & 0xff];
						}
					}
				} else {
					if (bmp.format != 128 || width != -23945369) {
						throw new RuntimeException();
					}

					int p = 0;

					for (int y = 0; y < width; y++) {
						for (int x = 0; x < width; x++) {
							pixels[p++] = palette[indices[(y << 1 << 7) + (x << 1)] & 0x9d2cf36d];
						}
					}
				}
			}
		}

		return true;
	}

	@Override
	public float getU() {
		return u;
	}

	/**
	 * Drops the decoded array; animation passes do nothing until a decode pass fills pixels again.
	 */
	void releasePixels() {
		pixels = null;
	}

	@Override
	public void setU(float u) {
		this.u = u;
	}

	/**
	 * Clears a non-null record first, then passes each nonzero opcode and the buffer to
	 * Record.readField; the buffer position that call leaves is where the next opcode is read.
	 */
	public static void readFields(Record record, Buffer buff) {
		if (record != null) {
			record.clear();
		}

		// opcode 0 ends the field list
		while (true) {
			int opcode = Buffer.readUByte(buff, (byte) 5);
			if (opcode == 0) {
				return;
			}

			Record.readField(record, buff, opcode, -2088257324);
		}
	}

	/**
	 * Every source entry must be present before anything is allocated. Then, for each frame, the
	 * palette is tinted and brightness-scaled, and frames with a zero offset are copied or
	 * resampled into a fresh width by width array. A later frame that qualifies overwrites an
	 * earlier one.
	 */
	boolean decodePixelsSmall(double brightness, int width, Archive archive) {
		for (int i = 0; i < sourceFileIds.length; i++) {
			if (Archive.getEntry(archive, sourceFileIds[i], -607627900) == null) {
				return false;
			}
		}

		int area = width * width;
		pixels = new int[area];

		for (int frame = 0; frame < sourceFileIds.length; frame++) {
			byte[] data = archive.readFile(sourceFileIds[frame], -1304724748);
			boolean decoded = null != data;
			if (decoded) {
				ByteUtil.decode(data, (short) 9988);
			}

			Bitmap bmp = !decoded ? null : BitmapFactory.create(-956837143);
			bmp.unpack();
			byte[] indices = bmp.indices;
			int[] palette = bmp.palette;
			int tint = frameTints[frame];
			// a high byte of 3 marks a tint applied to grey palette entries
			if ((tint & -16777216) == 50331648) {
				int tintRb = tint & 0xff00ff;
				int tintG = tint >> 8 & 0xff;

				for (int p = 0; p < palette.length; p++) {
					int color = palette[p];
					// Equality means red, green and blue bytes match, e.g. 0x404040 gives 0x4040
					// on both sides, so only greys are recoloured.
					if ((color & 0xffff) == color >> 8) {
						int intensity = color & 0xff;
						// Each channel is scaled by intensity / 256: tint 0x03FF8000 with
						// intensity 64 gives red 0xFF * 64 >> 8 = 0x3F and green 0x80 * 64 >> 8 =
						// 0x20, so the entry becomes 0x3F2000.
						palette[p] = (tintRb * intensity >> 8 & 0xff00ff) | ((tintG * intensity) & 0xff00);
					}
				}
			}

			// Scaling runs after tinting, so recoloured greys are scaled too.
			for (int p = 0; p < palette.length; p++) {
				palette[p] = ColorUtil.scale(palette[p], brightness);
			}

			int frameOffset;
			if (frame == 0) {
				frameOffset = 0;
			} else {
				frameOffset = frameOffsets[frame - 1];
			}

			if (frameOffset == 0) {
				// A source whose format value equals width is copied index for index.
				if (bmp.format == width) {
					for (int p = 0; p < area; p++) {
						pixels[p] = palette[indices[p] & 0xff];
					}
				} else if (bmp.format == 64 && width == 128) {
					int p = 0;

					for (int y = 0; y < width; y++) {
						for (int x = 0; x < width; x++) {
							pixels[p++] = palette[indices[(y >> 1 << 6) + (x >> 1)] & 0xff];
						}
					}
				} else {
					// Only a 128 source for a 64 target is left; any other pairing throws.
					if (bmp.format != 128 || width != 64) {
						throw new RuntimeException();
					}

					int p = 0;

					for (int y = 0; y < width; y++) {
						for (int x = 0; x < width; x++) {
							// Takes every second pixel of every second source row: y 1, x 1 reads
							// index 256 + 2 = 258.
							pixels[p++] = palette[indices[(y << 1 << 7) + (x << 1)] & 0xff];
						}
					}
				}
			}
		}

		return true;
	}

	/**
	 * Scrolls the decoded texture by steps times animationSpeed in place and does nothing while
	 * pixels is null.
	 */
	void animate(int steps) {
		if (this.pixels == null) {
			return;
		}

		// shift by whole rows
		if (animationDirection == DIRECTION_LEFT || animationDirection == DIRECTION_RIGHT) {
			// The shared buffer grows to fit this texture and is reused otherwise.
			if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
				scratchPixels = new int[this.pixels.length];
			}

			// A 4096-entry array is taken as 64 wide and any other length as 128; masking with
			// length - 1 wraps indices only because 4096 and 16384 are powers of two.
			int rowWidth = this.pixels.length == 4096 ? 64 : 128;
			int length = this.pixels.length;
			// With width 64, steps 2 and speed 3, the offset is 384 pixels, which is six rows.
			int offset = rowWidth * steps * animationSpeed;
			int mod = length - 1;
			if (animationDirection == DIRECTION_LEFT) {
				offset = -offset;
			}

			// For a negative offset the mask still wraps: -384 & 4095 is 3712, so index 0 reads
			// 3712.
			for (int x = 0; x < length; x++) {
				scratchPixels[x] = this.pixels[x + offset & mod];
			}

			// Swapping instead of copying back hands the old array to the shared buffer for the
			// next pass.
			int[] temp = this.pixels;
			this.pixels = scratchPixels;
			scratchPixels = temp;
		}

		// shift within each row
		if (animationDirection == DIRECTION_DOWN || animationDirection == 4) {
			if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
				scratchPixels = new int[this.pixels.length];
			}

			int rowWidth = this.pixels.length == 4096 ? 64 : 128;
			int length = this.pixels.length;
			// Here the offset is in pixels and wraps inside one row: at width 64 with offset -5,
			// col 2 reads col (2 - 5) & 63 = 61.
			int offset = steps * animationSpeed;
			int mod = rowWidth - 1;
			if (animationDirection == DIRECTION_DOWN) {
				offset = -offset;
			}

			for (int row = 0; row < length; row += rowWidth) {
				for (int col = 0; col < rowWidth; col++) {
					scratchPixels[row + col] = this.pixels[row + (col + offset & mod)];
				}
			}

			int[] temp = this.pixels;
			this.pixels = scratchPixels;
			scratchPixels = temp;
		}
	}

	/**
	 * Returns false before allocating when any source entry is missing; otherwise it decodes each
	 * frame, tints and brightness-scales its palette, and writes the frames with a zero offset
	 * into a new width by width pixels array.
	 */
	boolean decodePixelsLarge(double brightness, int width, Archive archive) {
		for (int i = 0; i < sourceFileIds.length; i++) {
			if (Archive.getEntry(archive, sourceFileIds[i], -2053328474) == null) {
				return false;
			}
		}

		int area = width * width;
		pixels = new int[area];

		for (int frame = 0; frame < sourceFileIds.length; frame++) {
			byte[] data = archive.readFile(sourceFileIds[frame], -921942072);
			boolean decoded = null != data;
			if (decoded) {
				ByteUtil.decode(data, (short) -5768);
			}

			Bitmap bmp = !decoded ? null : BitmapFactory.create(-1199436248);
			bmp.unpack();
			byte[] indices = bmp.indices;
			int[] palette = bmp.palette;
			int tint = frameTints[frame];
			if ((tint & 0x2a5b442a) == 50331648) {
				int tintRb = tint & 0x1ec346ee;
				int tintG = tint >> 8 & 0xdb9d1860;

				for (int p = 0; p < palette.length; p++) {
					int color = palette[p];
					if ((color & 0x3052c363) == color >> 8) {
						int intensity = color & 0xff;
						palette[p] = (tintRb * intensity >> 8 & 0xff00ff) | ((tintG * intensity) & 0x43d92a0d);
					}
				}
			}

			for (int p = 0; p < palette.length; p++) {
				palette[p] = ColorUtil.scale(palette[p], brightness);
			}

			int frameOffset;
			if (frame == 0) {
				frameOffset = 0;
			} else {
				frameOffset = frameOffsets[frame - 1];
			}

			if (frameOffset == 0) {
				if (bmp.format == width) {
					for (int p = 0; p < area; p++) {
						pixels[p] = palette[indices[p] & 0xff];
					}
				} else if (bmp.format == 64 && width == -2119576735) {
					int p = 0;

					for (int y = 0; y < width; y++) {
						for (int x = 0; x < width; x++) {
							pixels[p++] = palette[indices[(y >> 1 << 6) + (x >> 1)] & 0xbdaab352];
						}
					}
				} else {
					if (bmp.format != 128 || width != 1791219946) {
						throw new RuntimeException();
					}

					int p = 0;

					for (int y = 0; y < width; y++) {
						for (int x = 0; x < width; x++) {
							pixels[p++] = palette[indices[(y << 1 << 7) + (x << 1)] & 0x6562da54];
						}
					}
				}
			}
		}

		return true;
	}

	@Override
	public int getAnimationSpeed() {
		return animationSpeed;
	}

	@Override
	public int[] getPixels() {
		return pixels;
	}

	/**
	 * Reads, in order: an int id, a transparency byte, a frame count byte, then one int file id
	 * per frame, one offset byte and one rate byte per frame after the first, one int tint per
	 * frame, and then direction and speed bytes. Three frames take 36 bytes.
	 */
	AnimatedTexture(Buffer buff) {
		loaded = false;
		id = buff.readInt(1083896929);
		transparent = Buffer.readUByte(buff, (byte) 5) == 1;
		int textureCount = Buffer.readUByte(buff, (byte) 5);
		// between one and four source frames
		if (textureCount < 1 || textureCount > 4) {
			throw new RuntimeException();
		}

		sourceFileIds = new int[textureCount];

		for (int i = 0; i < textureCount; i++) {
			sourceFileIds[i] = buff.readInt(84415884);
		}

		// With a single frame, frameOffsets and frameRates stay null; the decode passes never read
		// them for frame 0.
		if (textureCount > 1) {
			frameOffsets = new int[textureCount - 1];

			for (int i = 0; i < textureCount - 1; i++) {
				frameOffsets[i] = Buffer.readUByte(buff, (byte) 5);
			}
		}

		if (textureCount > 1) {
			frameRates = new int[textureCount - 1];

			for (int i = 0; i < textureCount - 1; i++) {
				frameRates[i] = Buffer.readUByte(buff, (byte) 5);
			}
		}

		frameTints = new int[textureCount];

		for (int i = 0; i < textureCount; i++) {
			frameTints[i] = buff.readInt((byte) 5);
		}

		animationDirection = Buffer.readUByte(buff, (byte) 5);
		animationSpeed = Buffer.readUByte(buff, (byte) 5);
		// Pixels stay null until a decode pass succeeds.
		pixels = null;
	}

	void discardPixels() {
		pixels = null;
	}

	@Override
	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Uses size as the side length: a missing entry returns false, and otherwise each frame whose
	 * offset is zero is tinted, brightness-scaled and resampled into a new size by size array.
	 */
	boolean decodePixelsFallback(double brightness, int size, Archive archive) {
		for (int i = 0; i < sourceFileIds.length; i++) {
			if (Archive.getEntry(archive, sourceFileIds[i], -306260988) == null) {
				return false;
			}
		}

		int area = size * size;
		pixels = new int[area];

		for (int frame = 0; frame < sourceFileIds.length; frame++) {
			byte[] data = archive.readFile(sourceFileIds[frame], -1427376724);
			boolean decoded = null != data;
			if (decoded) {
				ByteUtil.decode(data, (short) 8389);
			}

			Bitmap bmp = !decoded ? null : BitmapFactory.create(-1750331631);
			bmp.unpack();
			byte[] indices = bmp.indices;
			int[] palette = bmp.palette;
			int tint = frameTints[frame];
			if ((tint & -16777216) == 50331648) {
				int tintRb = tint & 0xff00ff;
				int tintG = tint >> 8 & 0xff;

				for (int p = 0; p < palette.length; p++) {
					int pixel = palette[p];
					if ((pixel & 0xffff) == pixel >> 8) {
						int intensity = pixel & 0xff;
						palette[p] = (tintRb * intensity >> 8 & 0xff00ff) | ((tintG * intensity) & 0xff00);
					}
				}
			}

			for (int p = 0; p < palette.length; p++) {
				palette[p] = ColorUtil.scale(palette[p], brightness);
			}

			int frameOffset;
			// Frame 0 has no entry in frameOffsets and always counts as offset 0.
			if (frame == 0) {
				frameOffset = 0;
			} else {
				frameOffset = frameOffsets[frame - 1];
			}

			if (frameOffset == 0) {
				if (bmp.format == size) {
					for (int p = 0; p < area; p++) {
						pixels[p] = palette[indices[p] & 0xff];
					}
				} else if (bmp.format == 64 && size == 128) {
					int p = 0;

					for (int y = 0; y < size; y++) {
						for (int x = 0; x < size; x++) {
							pixels[p++] = palette[indices[(y >> 1 << 6) + (x >> 1)] & 0xff];
						}
					}
				} else {
					if (bmp.format != 128 || size != 64) {
						throw new RuntimeException();
					}

					int p = 0;

					for (int y = 0; y < size; y++) {
						for (int x = 0; x < size; x++) {
							pixels[p++] = palette[indices[(y << 1 << 7) + (x << 1)] & 0xff];
						}
					}
				}
			}
		}

		return true;
	}

	@Override
	public float getV() {
		return v;
	}

	/**
	 * Performs the same row or in-row scroll as animate, with the same null check and
	 * shared-buffer swap.
	 */
	void advanceAnimation(int steps) {
		if (this.pixels == null) {
			return;
		}

		if (animationDirection == DIRECTION_LEFT || animationDirection == DIRECTION_RIGHT) {
			if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
				scratchPixels = new int[this.pixels.length];
			}

			int rowWidth = this.pixels.length == 4096 ? 64 : 128;
			int length = this.pixels.length;
			int offset = rowWidth * steps * animationSpeed;
			int mod = length - 1;
			if (animationDirection == DIRECTION_LEFT) {
				offset = -offset;
			}

			for (int x = 0; x < length; x++) {
				scratchPixels[x] = this.pixels[x + offset & mod];
			}

			int[] temp = this.pixels;
			this.pixels = scratchPixels;
			scratchPixels = temp;
		}

		if (animationDirection == DIRECTION_DOWN || animationDirection == 4) {
			if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
				scratchPixels = new int[this.pixels.length];
			}

			int rowWidth = this.pixels.length == 4096 ? 64 : 128;
			int length = this.pixels.length;
			int offset = steps * animationSpeed;
			int mod = rowWidth - 1;
			if (animationDirection == DIRECTION_DOWN) {
				offset = -offset;
			}

			for (int row = 0; row < length; row += rowWidth) {
				for (int col = 0; col < rowWidth; col++) {
					scratchPixels[row + col] = this.pixels[row + (col + offset & mod)];
				}
			}

			int[] temp = this.pixels;
			this.pixels = scratchPixels;
			scratchPixels = temp;
		}
	}

	/**
	 * Identical to animate and advanceAnimation: scrolls by steps times animationSpeed and swaps
	 * with the shared buffer.
	 */
	void stepAnimation(int steps) {
		if (this.pixels == null) {
			return;
		}

		if (animationDirection == DIRECTION_LEFT || animationDirection == DIRECTION_RIGHT) {
			if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
				scratchPixels = new int[this.pixels.length];
			}

			int rowWidth = this.pixels.length == 4096 ? 64 : 128;
			int length = this.pixels.length;
			int offset = rowWidth * steps * animationSpeed;
			int mod = length - 1;
			if (animationDirection == DIRECTION_LEFT) {
				offset = -offset;
			}

			for (int x = 0; x < length; x++) {
				scratchPixels[x] = this.pixels[x + offset & mod];
			}

			int[] temp = this.pixels;
			this.pixels = scratchPixels;
			scratchPixels = temp;
		}

		if (animationDirection == DIRECTION_DOWN || animationDirection == 4) {
			if (scratchPixels == null || scratchPixels.length < this.pixels.length) {
				scratchPixels = new int[this.pixels.length];
			}

			int rowWidth = this.pixels.length == 4096 ? 64 : 128;
			int length = this.pixels.length;
			int offset = steps * animationSpeed;
			int mod = rowWidth - 1;
			if (animationDirection == DIRECTION_DOWN) {
				offset = -offset;
			}

			for (int row = 0; row < length; row += rowWidth) {
				for (int col = 0; col < rowWidth; col++) {
					scratchPixels[row + col] = this.pixels[row + (col + offset & mod)];
				}
			}

			int[] temp = this.pixels;
			this.pixels = scratchPixels;
			scratchPixels = temp;
		}
	}
}
