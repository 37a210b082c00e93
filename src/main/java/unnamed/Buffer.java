/*
 * Reads and writes numbers and strings over one byte array through a single offset that reads and
 * writes share, so both move the same cursor. Nearly every method ends in readByte or writeByte,
 * which first advance the stored offset and then touch the byte just behind it. Nothing checks
 * bounds or grows the array, so going past the end throws ArrayIndexOutOfBoundsException. The
 * static heights array is not buffer state: ByteUtil.decode fills it with per-frame sprite heights
 * and BitmapFactory.take clears it.
 */
package unnamed;

import java.nio.charset.Charset;

/**
 * A byte array read and written in order. The position is stored multiplied by 944624261 and read
 * multiplied by its inverse, -602712499. Multi-byte values are big-endian unless named otherwise;
 * strings are CP1252 ended by a 0 byte.
 */
public class Buffer {

	static final Charset CP1252 = Charset.forName("windows-1252");

	// CRC-32 (polynomial 0xEDB88320) by byte.
	static final int[] crcTable = new int[256];

	static int[] heights;

	public byte[] array;

	/**
	 * To set position n, store n * 944624261, as reset, writeString and writeSize do; 0 stays 0.
	 */
	public int offset;

	static {
		// Each entry is its byte after eight shift steps, with the polynomial xored in whenever
		// the dropped bit was 1; entry 1 comes out as 0x77073096.
		for (int i = 0; i < 256; i++) {
			int crc = i;
			for (int bit = 0; bit < 8; bit++) {
				crc = (crc & 1) == 1 ? crc >>> 1 ^ 0xEDB88320 : crc >>> 1;
			}
			crcTable[i] = crc;
		}
	}

	public Buffer(byte[] data) {
		this.array = data;
		this.offset = 0;
	}

	public Buffer(int size) {
		this.array = new byte[size];
		this.offset = 0;
	}

	public Buffer(int size, boolean pooled) {
		this(size);
	}

	public void reset(short guard) {
		this.offset = 0;
	}

	public byte readByte(int guard) {
		// Incrementing first and then indexing one back returns the byte at the old position: from
		// 0 this reads array[0] and leaves the position at 1.
		return this.array[(this.offset += 944624261) * -602712499 - 1];
	}

	public static int readUnsignedByte(Buffer buffer, byte guard) {
		return buffer.readByte(0) & 255;
	}

	public static int readUByte(Buffer buffer, byte guard) {
		return readUnsignedByte(buffer, guard);
	}

	public static int readType(Buffer buffer, byte guard) {
		return readUnsignedByte(buffer, guard);
	}

	public int readByteValue() {
		return readUnsignedByte(this, (byte) 0);
	}

	public boolean readBoolean(byte guard) {
		return readUnsignedByte(this, guard) == 1;
	}

	public int readUnsignedShort(int guard) {
		// The first byte is the high one, so 0x12 then 0x34 gives 0x1234.
		return (readUnsignedByte(this, (byte) 0) << 8) + readUnsignedByte(this, (byte) 0);
	}

	public int readUnsignedShort(byte guard) {
		return this.readUnsignedShort(0);
	}

	public static int readUnsignedShort(Buffer buffer, int guard) {
		return buffer.readUnsignedShort(guard);
	}

	public int readUShort(int guard) {
		return this.readUnsignedShort(guard);
	}

	public int readShort(byte guard) {
		// The short cast sign-extends, so 0xFFFE reads as -2.
		return (short) this.readUnsignedShort(0);
	}

	public int readInt(int guard) {
		// The low half lies in 0..65535, so adding equals OR-ing; four 0xFF bytes give -1.
		return (this.readUnsignedShort(0) << 16) + this.readUnsignedShort(0);
	}

	public int readInt(byte guard) {
		return this.readInt(0);
	}

	public int readIntValue() {
		return this.readInt(0);
	}

	public static int readIntValue(Buffer buffer, int guard) {
		return buffer.readInt(guard);
	}

	public int readEncodedInt(byte guard) {
		return this.readInt(0);
	}

	public int readId(int guard) {
		return this.readInt(guard);
	}

	public int readShortInt(int guard) {
		return this.readInt(guard);
	}

	public int readIntY(int guard) {
		return this.readInt(guard);
	}

	public void skipIntY(int guard) {
		this.readInt(guard);
	}

	// A count of -1 marks an absent list.
	public int readCount(int guard) {
		return this.readInt(guard);
	}

	public int readCount(byte guard) {
		return this.readInt(0);
	}

	public static int readCount(Buffer buffer, int guard) {
		return buffer.readInt(guard);
	}

	public long readLong(byte guard) {
		// Masking the low int stops its sign from taking one off the high half.
		return ((long) this.readInt(0) << 32) + ((long) this.readInt(0) & 0xFFFFFFFFL);
	}

	// One byte below 128, otherwise two bytes holding 15 bits.
	public int readSmart(int guard) {
		// Peeks at the next byte without moving to pick the width: 0x05 reads 5, 0x80 0x05 also
		// reads 5, and 0xFF 0xFF reads 32767.
		int value = this.array[this.offset * -602712499] & 255;
		return value < 128 ? readUnsignedByte(this, (byte) 0) : this.readUnsignedShort(0) - 32768;
	}

	public int readSmart(byte guard) {
		return this.readSmart(0);
	}

	public static int readSmartValue(Buffer buffer, byte guard) {
		return buffer.readSmart(0);
	}

	// Seven bits a byte, most significant group first; a set top bit means more bytes follow.
	public int readVarInt(int guard) {
		int value = 0;
		int part;
		// readByte is signed, so a byte with its top bit set is negative. 0x81 0x00 gives (1 << 7)
		// | 0 = 128, and the last byte goes in as is because it is non-negative.
		while ((part = this.readByte(0)) < 0) {
			value = (value | part & 127) << 7;
		}
		return value | part;
	}

	public int readVarInt(byte guard) {
		return this.readVarInt(0);
	}

	// Reads what writeInt(int, int) writes: ClientPreferences saves with one and loads with the other.
	public static int readVarInt(Buffer buffer, byte guard) {
		return buffer.readInt(0);
	}

	public String readString(byte guard) {
		int start = this.offset * -602712499;
		while (this.readByte(0) != 0) {
		}
		// After the loop the offset sits one past the 0 byte, hence the minus one; with no
		// terminator the loop runs off the array and throws.
		return new String(this.array, start, this.offset * -602712499 - start - 1, CP1252);
	}

	public static String readString(Buffer buffer, byte guard) {
		return buffer.readString(guard);
	}

	public static String readKey(Buffer buffer, byte guard) {
		return buffer.readString(guard);
	}

	// A lone 0 byte stands for null.
	public String readNullableString(byte guard) {
		// Only the null case moves the offset here; otherwise readString starts at this same
		// unread byte.
		if (this.array[this.offset * -602712499] == 0) {
			this.offset += 944624261;
			return null;
		}
		return this.readString(guard);
	}

	public void skip(byte guard) {
		// Both skip methods read one 0-terminated string and throw it away.
		this.readString(guard);
	}

	public void skipBytes(byte guard) {
		this.readString(guard);
	}

	public void writeByte(int value, int guard) {
		// Mirrors readByte: the write lands at the old position, and the cast keeps the low eight
		// bits, so 300 stores 0x2C.
		this.array[(this.offset += 944624261) * -602712499 - 1] = (byte) value;
	}

	public void writeByteValue(int value, int guard) {
		this.writeByte(value, guard);
	}

	public void writeFlag(int value, byte guard) {
		this.writeByte(value, 0);
	}

	public static void writeBoolean(Buffer buffer, boolean value, int guard) {
		buffer.writeByte(value ? 1 : 0, guard);
	}

	public void writeByteAdd(int value, int guard) {
		// The added 128 wraps inside the byte, so 200 stores 0x48.
		this.writeByte(value + 128, guard);
	}

	public void writeByteOffset(int value, byte guard) {
		this.writeByte(value + 128, 0);
	}

	public void writeByteOffset(int value, int guard) {
		this.writeByte(value + 128, guard);
	}

	public void writeByteNeg(int value, byte guard) {
		// The value is negated inside the byte, so 5 stores 0xFB.
		this.writeByte(-value, 0);
	}

	public void writeByteSub(int value, int guard) {
		// Stores 128 - value, so 0 stores 0x80 and 128 stores 0.
		this.writeByte(128 - value, guard);
	}

	public void writeByteAlt(int value, int guard) {
		this.writeByteSub(value, guard);
	}

	public static void writeByteAlt(Buffer buffer, int value, int guard) {
		buffer.writeByteSub(value, guard);
	}

	public void writeShort(int value, int guard) {
		// The high byte goes first; value >> 8 keeps its sign, but the byte cast drops all except
		// the low eight bits.
		this.writeByte(value >> 8, guard);
		this.writeByte(value, guard);
	}

	public void writeShort(int value, byte guard) {
		this.writeShort(value, 0);
	}

	public void writeShortStrict(int value, int guard) {
		this.writeShort(value, guard);
	}

	public void writeShortExt(int value, int guard) {
		this.writeShort(value, guard);
	}

	public void writeSmallInt(int value, byte guard) {
		this.writeShort(value, 0);
	}

	public static void writeIndex(Buffer buffer, int value, int guard) {
		buffer.writeShort(value, guard);
	}

	public void writeShortAdd(int value, int guard) {
		this.writeByte(value >> 8, guard);
		// Big-endian, with 128 added to the low byte only.
		this.writeByte(value + 128, guard);
	}

	public void writeShortLE(int value, byte guard) {
		// Low byte first, so 0x1234 writes 0x34 then 0x12.
		this.writeByte(value, 0);
		this.writeByte(value >> 8, 0);
	}

	public void writeShortAlt(int value, int guard) {
		this.writeShortLE(value, (byte) 0);
	}

	public static void writeShortAlt(Buffer buffer, int value, int guard) {
		buffer.writeShortLE(value, (byte) 0);
	}

	public void writeInt(int value, int guard) {
		this.writeShort(value >> 16, guard);
		this.writeShort(value, guard);
	}

	public void writeInt(int value, byte guard) {
		this.writeInt(value, 0);
	}

	public void writeEntry(int value, byte guard) {
		this.writeInt(value, 0);
	}

	public static void writeId(Buffer buffer, int value, int guard) {
		buffer.writeInt(value, guard);
	}

	public void writeIntLE(int value, int guard) {
		// Fully little-endian, so 0x11223344 writes 44 33 22 11.
		this.writeShortLE(value, (byte) 0);
		this.writeShortLE(value >> 16, (byte) 0);
	}

	public void writeEntryAlt(int value, int guard) {
		this.writeIntLE(value, guard);
	}

	public static void writeIntAlt(Buffer buffer, int value, int guard) {
		buffer.writeIntLE(value, guard);
	}

	// Middle-endian: the two shorts in order, each low byte first.
	public void writeIntME(int value, int guard) {
		// For 0x11223344 the bytes are 22 11 44 33.
		this.writeShortLE(value >> 16, (byte) 0);
		this.writeShortLE(value, (byte) 0);
	}

	public void writeString(String value, byte guard) {
		byte[] bytes = value.getBytes(CP1252);
		int start = this.offset * -602712499;
		// The array must already have room for the bytes and the terminator; characters CP1252
		// cannot encode become '?'.
		System.arraycopy(bytes, 0, this.array, start, bytes.length);
		this.offset = (start + bytes.length) * 944624261;
		this.writeByte(0, 0);
	}

	// The server event's body: component id, child, field and slot, then typed values (a tag byte:
	// 0 int, 1 string, 2 array length, 3 null), with its length written back in front.
	public void writeTag(int value, int guard) {
		this.writeInt(value, 0);
	}

	public void writeId(int value, byte guard) {
		this.writeInt(value, 0);
	}

	public void writeFlags(int value, int guard) {
		this.writeInt(value, 0);
	}

	public void writeIntValue(int value, byte guard) {
		// Writes tag byte 0 first, then the four-byte int.
		this.writeByte(0, 0);
		this.writeInt(value, 0);
	}

	public void writeStringValue(String value, byte guard) {
		this.writeByte(1, 0);
		this.writeString(value, (byte) 0);
	}

	public void writeArrayLength(int length, int guard) {
		this.writeByte(2, 0);
		this.writeInt(length, 0);
	}

	public void writeNull(int value, int guard) {
		// Writes just the tag byte 3, with nothing after it.
		this.writeByte(3, 0);
	}

	public void writeSize(int size, int guard) {
		// Call this once the body follows a four-byte gap: it steps back size + 4, writes size
		// into the gap, then returns to the end. For example, with the gap at 10, size 6 and the
		// end at 20, the length goes into bytes 10 to 13.
		int end = this.offset * -602712499;
		this.offset = (end - size - 4) * 944624261;
		this.writeInt(size, 0);
		this.offset = end * 944624261;
	}
}
