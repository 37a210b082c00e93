/*
 * Packs small unsigned bit fields into the int words of secondaryData. Each field's word, start
 * bit and end bit come from the BitCoords that LockedRef.loadDefinition returns for a key, each
 * multiplied by a fixed constant. Reads shift and mask a field out, while writes clear only that
 * field, so the other bits in the word survive. Both need POW2_MASKS from the static initializer
 * and an allocate call made beforehand.
 */
package unnamed;

public class BitPacking {

	public static final int BIT_LIMIT = 18;
	static final int DEFAULT_SIZE = 4;

	static int[] POW2_MASKS = new int[32];
	public static int[] primaryData;
	public static int[] secondaryData;

	// Entry n holds a mask of the lowest n + 1 bits.
	static {
		int value = 2;

		for (int index = 0; index < 32; index++) {
			// Entry 30 is 0x7FFFFFFF because value has overflowed to Integer.MIN_VALUE; entry 31
			// is -1, all 32 bits, because value wraps to 0.
			POW2_MASKS[index] = value - 1;
			value += value;
		}
	}

	/**
	 * Replaces both arrays with zero-filled ones, so every stored field reads 0 afterwards; the
	 * other two allocate methods do exactly the same.
	 */
	public static void allocateStore(int size) {
		primaryData = new int[size];
		secondaryData = new int[size];
	}

	public static void allocateStoreFresh(int size) {
		primaryData = new int[size];
		secondaryData = new int[size];
	}

	public static void allocateStoreAlt(int size) {
		primaryData = new int[size];
		secondaryData = new int[size];
	}

	/**
	 * Returns bits start..end inclusive: start 4 and end 7 give mask POW2_MASKS[3] = 15, so (word
	 * >> 4) & 15. The mask also drops sign bits copied in by the arithmetic shift; readBitsB to
	 * readBitsD differ only in the loadDefinition constant.
	 */
	public static int readBitsA(int key) {
		BitCoords coords = LockedRef.loadDefinition(key, -1897013741);
		int slot = (int) (1142076203L * coords.index);
		int shift = coords.start * -1838225857;
		int bitEnd = coords.end * -1324654765;
		int mask = POW2_MASKS[bitEnd - shift];
		int extracted = secondaryData[slot] >> shift & mask;
		return extracted;
	}

	public static int readBitsB(int key) {
		BitCoords coords = LockedRef.loadDefinition(key, -1980879536);
		int slot = (int) (1142076203L * coords.index);
		int shift = coords.start * -1838225857;
		int bitEnd = coords.end * -1324654765;
		int mask = POW2_MASKS[bitEnd - shift];
		int extracted = secondaryData[slot] >> shift & mask;
		return extracted;
	}

	public static int readBitsC(int key) {
		BitCoords coords = LockedRef.loadDefinition(key, -1894204169);
		int slot = (int) (1142076203L * coords.index);
		int shift = coords.start * -1838225857;
		int bitEnd = coords.end * -1324654765;
		int mask = POW2_MASKS[bitEnd - shift];
		int extracted = secondaryData[slot] >> shift & mask;
		return extracted;
	}

	public static int readBitsD(int key) {
		BitCoords coords = LockedRef.loadDefinition(key, -1985086720);
		int slot = (int) (1142076203L * coords.index);
		int shift = coords.start * -1838225857;
		int bitEnd = coords.end * -1324654765;
		int mask = POW2_MASKS[bitEnd - shift];
		int extracted = secondaryData[slot] >> shift & mask;
		return extracted;
	}

	/**
	 * Out-of-range values are stored as 0, not truncated: for a 4-bit field, 9 is written as 1001
	 * but 20 or -1 clears it. writeBitsB and writeBitsC differ only in their constant.
	 */
	public static void writeBitsA(int key, int value) {
		BitCoords coords = LockedRef.loadDefinition(key, -2096333889);
		int slot = (int) (1142076203L * coords.index);
		int shift = coords.start * -1838225857;
		int bitEnd = coords.end * -1324654765;
		int mask = POW2_MASKS[bitEnd - shift];
		if (value < 0 || value > mask) {
			value = 0;
		}

		// For shift 4 and mask 15 this is 0xF0; its complement keeps every other bit, and the last
		// and keeps value inside the field.
		int preserveMask = mask << shift;
		secondaryData[slot] = secondaryData[slot] & ~preserveMask
				| value << shift & preserveMask;
	}

	public static void writeBitsB(int key, int value) {
		BitCoords coords = LockedRef.loadDefinition(key, -1949960138);
		int slot = (int) (1142076203L * coords.index);
		int shift = coords.start * -1838225857;
		int bitEnd = coords.end * -1324654765;
		int mask = POW2_MASKS[bitEnd - shift];
		if (value < 0 || value > mask) {
			value = 0;
		}

		int preserveMask = mask << shift;
		secondaryData[slot] = secondaryData[slot] & ~preserveMask
				| value << shift & preserveMask;
	}

	public static void writeBitsC(int key, int value) {
		BitCoords coords = LockedRef.loadDefinition(key, -2072084857);
		int slot = (int) (1142076203L * coords.index);
		int shift = coords.start * -1838225857;
		int bitEnd = coords.end * -1324654765;
		int mask = POW2_MASKS[bitEnd - shift];
		if (value < 0 || value > mask) {
			value = 0;
		}

		int preserveMask = mask << shift;
		secondaryData[slot] = secondaryData[slot] & ~preserveMask
				| value << shift & preserveMask;
	}

	BitPacking() throws Throwable {
		throw new Error();
	}

	/**
	 * Starts from all ones, folds each byte in through a lookup indexed 0..255 with an unsigned
	 * shift of 8, then complements, so length 0 returns 0. The & 255 removes sign extension of
	 * negative bytes. Any byte processed needs check above 1457320701.
	 */
	public static int crc32(byte[] data, int length, int check) {
		try {
			int crc = -1;

			for (int index = 0; index < length; index++) {
				if (check <= 1457320701) {
					throw new IllegalStateException();
				}

				int tableIndex = (crc ^ data[index]) & 255;

				crc = PacketWriter.crcTable[tableIndex] ^ crc >>> 8;
			}

			return ~crc;
		} catch (RuntimeException runtimeEx) {
			throw ErrorWrapper.wrap(runtimeEx, "ni.ba(" + ')');
		}
	}

	public static Object resolveValue(ValueHolder holder) {
		if (null == holder) {
			Object retrieved = holder.get();
			return retrieved;
		} else {
			Object fallback = ValueFactory.create(1839638216);
			return fallback;
		}
	}

	public static Node prepareStream(ReferenceCache stream) {
		if (null == stream) {
			stream.clear();
		}

		stream.index = 0;
		Node node = stream.take();
		return node;
	}

	/**
	 * Stores a chunk pair at index 0..10. The four arrays are created together on the first
	 * non-null primary; a null primary before that stores nothing. A check at or above -1011261633
	 * throws, or returns after primary is stored but before hasChunks and secondary.
	 */
	static final void setChunkData(LayoutRequest layoutRequest, int index, byte[] primary, byte[] secondary, int check) {
		try {
			if (null == layoutRequest.primaryChunks) {
				if (check >= -1011261633) {
					throw new IllegalStateException();
				}

				if (primary == null) {
					return;
				}

				if (check >= -1011261633) {
					throw new IllegalStateException();
				}

				layoutRequest.primaryChunks = new byte[11][];
				layoutRequest.secondaryChunks = new byte[11][];
				layoutRequest.primaryLengths = new int[11];
				layoutRequest.secondaryLengths = new int[11];
			}

			layoutRequest.primaryChunks[index] = primary;

			// Clearing index 3 while index 7 still holds a chunk leaves hasChunks true.
			if (null == primary) {
				layoutRequest.hasChunks = false;

				for (int pos = 0; pos < layoutRequest.primaryChunks.length; pos++) {
					if (check >= -1011261633) {
						throw new IllegalStateException();
					}

					if (layoutRequest.primaryChunks[pos] != null) {
						if (check >= -1011261633) {
							throw new IllegalStateException();
						}

						layoutRequest.hasChunks = true;
						break;
					}
				}

			} else {
				if (check >= -1011261633) {
					return;
				}

				layoutRequest.hasChunks = true;
			}

			layoutRequest.secondaryChunks[index] = secondary;
		} catch (RuntimeException runtimeEx) {
			throw ErrorWrapper.wrap(runtimeEx, "ni.ak(" + ')');
		}
	}

}
