/*
 * Reads one frame's bytes only to decide a single flag; the slot flags are checked against the
 * base's slot types and then the bytes are left behind.
 */
package unnamed;

// One animation frame over a PaletteIndex base: after the base id (2 bytes), a count and one flags
// byte per transform slot used. flagged tells that a transparency slot (type 5) is used.
public class SpriteFrame {
	PaletteIndex base;
	boolean flagged;

	SpriteFrame(byte[] data, PaletteIndex base) {
		this.base = base;
		Buffer buffer = new Buffer(data);
		// The base comes in as a parameter, so the id read here is dropped.
		buffer.readUnsignedShort(0);
		int count = Buffer.readUnsignedByte(buffer, (byte) 0);
		// Stops at the smaller of count and base.types.length, so flag bytes beyond the base's
		// slots stay unread.
		for (int i = 0; i < count && i < base.types.length; i++) {
			int flags = Buffer.readUnsignedByte(buffer, (byte) 0);
			if (flags != 0 && base.types[i] == 5) {
				this.flagged = true;
			}
		}
	}
}
