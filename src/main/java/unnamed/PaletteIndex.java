/*
 * Parses a byte array as a count byte followed by that many type bytes. Both static methods
 * forward to SpotAnimationDefinition.lookup.
 */
package unnamed;

// The base of a set of animation frames: the kind of each transform slot the frames fill in.
// Its statics look up spot animation definitions.
public class PaletteIndex {
	int id;
	int[] types;

	PaletteIndex(int id, byte[] data) {
		this.id = id;
		Buffer buffer = new Buffer(data);
		// For example, bytes 2, 5, 9 give types {5, 9}. The count is one unsigned byte, so there
		// are at most 255 types.
		int count = Buffer.readUnsignedByte(buffer, (byte) 0);
		this.types = new int[count];
		for (int i = 0; i < count; i++) {
			this.types[i] = Buffer.readUnsignedByte(buffer, (byte) 0);
		}
	}

	static SpotAnimationDefinition get(int id, short guard) {
		return SpotAnimationDefinition.lookup(id);
	}

	static SpotAnimationDefinition lookup(int id, short guard) {
		return SpotAnimationDefinition.lookup(id);
	}
}
