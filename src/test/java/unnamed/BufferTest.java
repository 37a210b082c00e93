/*
 * Checks Buffer's writes and reads against hand-worked bytes, checks its string encoding, and
 * checks its CRC table against java.util.zip.CRC32. bytes() wraps the given values, each cut to
 * its low eight bits, in a Buffer to read from.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.zip.CRC32;
import org.junit.Test;

public class BufferTest {

	static Buffer bytes(int... values) {
		byte[] data = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			data[i] = (byte) values[i];
		}
		return new Buffer(data);
	}

	@Test
	public void widthsReadBackSignedAndUnsigned() {
		Buffer out = new Buffer(32);
		out.writeByte(200, 0);
		out.writeShort(0xFFFE, (byte) 0);
		out.writeInt(-123456789, 0);
		out.writeInt(0x01020304, 0);
		out.writeInt(0x8000FFFF, (byte) 0);
		Buffer.writeBoolean(out, true, 0);
		out.writeInt(77, 0);
		// The writes take 1 + 2 + 4 + 4 + 4 + 1 + 4 = 20 bytes. Bytes 7 to 10 show that ints are
		// written most significant byte first.
		assertEquals(20, out.offset * -602712499);
		assertArrayEquals(new byte[] {1, 2, 3, 4}, java.util.Arrays.copyOfRange(out.array, 7, 11));

		Buffer in = new Buffer(out.array);
		// 200 read as a signed byte is -56. reset goes back to the start so the same byte can be
		// read again as unsigned.
		assertEquals(-56, in.readByte(0));
		in.reset((short) 0);
		assertEquals(200, Buffer.readUnsignedByte(in, (byte) 0));
		int mark = in.offset;
		assertEquals(0xFFFE, in.readUnsignedShort(0));
		in.offset = mark;
		assertEquals(-2, in.readShort((byte) 0));
		assertEquals(-123456789, in.readInt(0));
		// readLong joins the two ints written at offsets 7 and 11, the one at 7 as the high half.
		assertEquals(0x010203048000FFFFL, in.readLong((byte) 0));
		assertTrue(in.readBoolean((byte) 0));
		assertEquals(77, Buffer.readVarInt(in, (byte) 0));
	}

	@Test
	public void smartUsesOneByteBelow128() {
		// Below 0x80 a smart is one byte. Otherwise it takes two bytes minus 0x8000, so 0x8080 is
		// 128 and 0xFFFF is 32767, six bytes in all.
		Buffer in = bytes(0x05, 0x7F, 0x80, 0x80, 0xFF, 0xFF);
		assertEquals(5, in.readSmart((byte) 0));
		assertEquals(127, in.readSmart(0));
		assertEquals(128, in.readSmart(0));
		assertEquals(32767, in.readSmart((byte) 0));
		assertEquals(6, in.offset * -602712499);
	}

	@Test
	public void varIntGroupsSevenBits() {
		// Each byte gives seven bits, and a set high bit means more bytes follow. So 0x81 0x00 is
		// 1<<7 = 128. The five bytes 0x8F, 0xFF, 0xFF, 0xFF, 0x7F give 32 one bits, which is -1 as
		// an int.
		Buffer in = bytes(0x7F, 0x81, 0x00, 0x8F, 0xFF, 0xFF, 0xFF, 0x7F);
		assertEquals(127, in.readVarInt(0));
		assertEquals(128, in.readVarInt((byte) 0));
		assertEquals(-1, in.readVarInt(0));
	}

	@Test
	public void stringsAreCp1252EndedByZero() {
		Buffer out = new Buffer(32);
		out.writeString("caf\u00e9 \u20ac", (byte) 0);
		out.writeString("", (byte) 0);
		out.writeString("next", (byte) 0);
		// é and € are one byte each in CP1252. So the six characters plus the ending zero make 7
		// bytes, the empty string makes 1 and next makes 5.
		assertEquals(7 + 1 + 5, out.offset * -602712499);

		Buffer in = new Buffer(out.array);
		assertEquals("caf\u00e9 \u20ac", Buffer.readString(in, (byte) 0));
		// An empty string reads back as null from readNullableString.
		assertNull(in.readNullableString((byte) 0));
		assertEquals("next", in.readNullableString((byte) 0));
		in.reset((short) 0);
		in.skip((byte) 0);
		in.skip((byte) 0);
		assertEquals("next", in.readString((byte) 0));
	}

	@Test
	public void crcTableGivesCrc32() {
		byte[] data = "archive group".getBytes();
		int crc = -1;
		for (byte b : data) {
			// Table-driven reflected CRC-32: start at -1, index the table by the low byte of crc
			// xor the input byte, shift right by 8, and complement at the end.
			crc = Buffer.crcTable[(crc ^ b) & 255] ^ crc >>> 8;
		}
		CRC32 expected = new CRC32();
		expected.update(data);
		assertEquals((int) expected.getValue(), ~crc);
	}
}
