/*
 * Holds one var-bit's var index and bit range, decoded from a buffer, along with a shared 64-entry
 * cache and a static archive reference.
 */
package unnamed;

/**
 * A var-bit definition: the var it lives in (index) and its inclusive bit range. The data is
 * opcode 1 (var as a short, start and end bits as bytes) until opcode 0.
 */
public class BitCoords {

	static Cache cache = new Cache(64);
	static Archive archive;

	int index;
	int start;
	int end;

	static void decode(BitCoords coords, Buffer buffer, int check) {
		// An opcode other than 1 reads nothing more before the next opcode byte.
		for (int opcode = Buffer.readUnsignedByte(buffer, (byte) 0); opcode != 0; opcode = Buffer.readUnsignedByte(buffer, (byte) 0)) {
			if (opcode == 1) {
				coords.index = buffer.readUnsignedShort(0) * -86609021;
				coords.start = Buffer.readUnsignedByte(buffer, (byte) 0) * -2141845057;
				coords.end = Buffer.readUnsignedByte(buffer, (byte) 0) * 865746139;
			}
		}
	}
}
