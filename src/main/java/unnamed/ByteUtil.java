/*
 * Decodes a palette sprite file from its tail inward into static per-frame arrays spread over
 * several classes, where BitmapFactory.take later picks them up. readShort reads an unsigned
 * big-endian 16-bit value at a fixed position.
 */
package unnamed;

public class ByteUtil {

	// Decodes a sprite file into the shared sprite arrays. The file ends with the frame count; before it
	// sit the largest width and height, the palette size less one and each frame's x and y offsets, width
	// and height; the palette (3 bytes a colour) comes before that block, the pixel data from the start:
	// per frame a flags byte (1 = stored by column, 2 = an alpha byte per pixel follows), then the indices.
	static void decode(byte[] data, short guard) {
		int count = readShort(data, data.length - 2);
		// Each frame takes 8 header bytes (four shorts), and the fixed fields take 7 (two sizes,
		// the palette byte and the count), so a 100-byte file with 2 frames has its header at 77.
		int header = data.length - 7 - count * 8;
		TextureData.count = count * 435514369;
		TextureData.maxWidth = readShort(data, header) * 2071791795;
		TextureData.maxHeight = readShort(data, header + 2) * 1098544009;
		// Slot 0 of the palette is never filled and stays 0.
		int paletteSize = (data[header + 4] & 0xff) + 1;
		TextureData.offsetsX = new int[count];
		ColorData.offsetsY = new int[count];
		HeightData.widths = new int[count];
		Buffer.heights = new int[count];
		TextureData.pixels = new byte[count][];
		int pos = header + 5;
		for (int i = 0; i < count; i++, pos += 2) {
			TextureData.offsetsX[i] = readShort(data, pos);
		}
		for (int i = 0; i < count; i++, pos += 2) {
			ColorData.offsetsY[i] = readShort(data, pos);
		}
		for (int i = 0; i < count; i++, pos += 2) {
			HeightData.widths[i] = readShort(data, pos);
		}
		for (int i = 0; i < count; i++, pos += 2) {
			Buffer.heights[i] = readShort(data, pos);
		}
		// The colours sit just before the header; a palette byte of 3 gives 3 colours starting at
		// header - 9.
		pos = header - (paletteSize - 1) * 3;
		NameData.palette = new int[paletteSize];
		for (int i = 1; i < paletteSize; i++, pos += 3) {
			int color = (data[pos] & 0xff) << 16 | (data[pos + 1] & 0xff) << 8 | data[pos + 2] & 0xff;
			// A stored black becomes 1, which leaves 0 to slot 0 alone.
			NameData.palette[i] = color == 0 ? 1 : color;
		}
		pos = 0;
		for (int i = 0; i < count; i++) {
			int width = HeightData.widths[i];
			int height = Buffer.heights[i];
			byte[] pixels = new byte[width * height];
			int flags = data[pos++];
			if ((flags & 1) == 0) {
				System.arraycopy(data, pos, pixels, 0, pixels.length);
				pos += pixels.length;
			} else {
				for (int x = 0; x < width; x++) {
					for (int y = 0; y < height; y++) {
						// Column order: with width 2 and height 3, the stored bytes fill indices
						// 0, 2, 4 and then 1, 3, 5.
						pixels[x + y * width] = data[pos++];
					}
				}
			}
			if ((flags & 2) != 0) {
				// The alpha bytes are stepped over and not kept.
				pos += pixels.length;
			}
			TextureData.pixels[i] = pixels;
		}
	}

	static int readShort(byte[] data, int pos) {
		return (data[pos] & 0xff) << 8 | data[pos + 1] & 0xff;
	}
}
