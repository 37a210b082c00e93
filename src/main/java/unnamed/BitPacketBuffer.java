/*
 * Keeps a packet buffer whose byte reads and writes are masked by a key stream, and also lets the
 * same bytes be read as bit fields. Keyed writes add the stream's next key to the value before
 * storing it, and keyed reads subtract the next key after loading. The peek checks look at the
 * current byte without moving the offset. Bit access works from its own bit position, which
 * startBitAccess takes from the byte offset, and readBits pulls fields from the raw array without
 * any key. alignBytePosition rounds that position back up to a byte offset. A key stream must be
 * set before any keyed call, and each reset variant drops it.
 */
package unnamed;

import net.runelite.api.PacketBuffer;

public class BitPacketBuffer extends Buffer implements PacketBuffer
{
	// BIT_MASKS[n] has the lowest n bits set
	static final int[] BIT_MASKS;

	/**
	 * Supplies one key per keyed byte. It is null after construction and after any reset, so keyed
	 * reads and writes throw NullPointerException until a setter installs a stream.
	 */
	KeyStream keyStream;
	/**
	 * Bit position used only by the bit methods. It is zeroed on reset and set from the byte
	 * offset by startBitAccess.
	 */
	int bitOffset;

	static
	{
		BIT_MASKS = new int[]
			{
				0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535, 131071, 262143,
				524287, 1048575, 2097151, 4194303, 8388607, 16777215, 33554431,
				67108863, 134217727, 268435455, 536870911, 1073741823, Integer.MAX_VALUE, -1
			};
	}

	@Override
	public void reset(short dummy)
	{
		try {
			// Clears the key stream and bit position along with the base state, so keys and bit
			// reads from an earlier packet do not carry into the next one.
			super.reset((short) 170);
			this.keyStream = null;
			this.bitOffset = 0;
		} catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "wk.al(" + ')');
		}
	}

	public void writeByteChecked(int value, int dummy)
	{
		try {
			// Advances the offset by one byte and stores the value plus the next key, truncated to
			// a byte.
			this.array[(this.offset += 944624261) * -602712499 - 1] = (byte) (value + this.keyStream.nextKey(1322117377));
		} catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "wk.av(" + ')');
		}
	}

	public void setKeyStream(KeyStream keyStream, byte dummy)
	{
		try {
			this.keyStream = keyStream;
		} catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "wk.ac(" + ')');
		}
	}

	public BitPacketBuffer(int size)
	{
		super(size);
	}

	public int readUnsignedByte(int dummy)
	{
		try {
			// The subtraction is done before the mask, so the result is always 0..255. For
			// example, a stored byte of -3 with key 5 gives -8 & 255 = 248.
			return this.array[(this.offset += 944624261) * -602712499 - 1] - this.keyStream.nextKey(-1228669602) & 255;
		} catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "wk.au(" + ')');
		}
	}

	/**
	 * Builds a fresh KeyStream from the array and replaces any earlier one, so the key sequence
	 * starts over. The other key-array setters below do the same.
	 */
	public void setKeyArray(int[] keys)
	{
		this.keyStream = new KeyStream(keys);
	}

	public void readBytesChecked(byte[] dest, int start, int length, int guard)
	{
		try {
			// The loop only runs while guard is above the threshold, so a smaller guard copies
			// nothing.
			for (int i = 0; i < length && guard > 1251003744; ++i)
			{
				dest[i + start] = (byte) (this.array[(this.offset += 944624261) * -602712499 - 1] - this.keyStream.nextKey(1407669375));
			}
		} catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "wk.ap(" + ')');
		}
	}

	public void readBytes(byte[] dest, int start, int length)
	{
		// Fills dest[start .. start+length-1] in order and uses one key per byte, so the stream
		// moves forward by length keys.
		for (int i = 0; i < length; ++i)
		{
			dest[i + start] = (byte) (this.array[(this.offset += 944624261) * -602712499 - 1] - this.keyStream.nextKey(1928437319));
		}
	}

	public int bitsAvailable(int byteLength)
	{
		return byteLength * 8 - -1601861404 * this.bitOffset;
	}

	public int readSmart(int guard)
	{
		try {
			// A decoded first byte below 128 is the whole value. Otherwise its low seven bits
			// become the high byte of a 15-bit value and a second keyed byte follows. For example,
			// 129 then 5 gives (1 << 8) + 5 = 261.
			int value = this.array[(this.offset += 944624261) * -602712499 - 1] - this.keyStream.nextKey(241799500) & 255;
			if (value < 128)
			{
				if (guard > -1318278888)
				{
					return value;
				} else
				{
					throw new IllegalStateException();
				}
			} else
			{
				return (value - 128 << 8) + (this.array[(this.offset += 944624261) * -602712499 - 1] - this.keyStream.nextKey(-1275803266) & 255);
			}
		} catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "wk.ah(" + ')');
		}
	}

	public static void startBitAccessStatic(BitPacketBuffer buffer, byte dummy)
	{
		if (buffer == null)
		{
			buffer.startBitAccess(dummy);
			return;
		}
		try {
			buffer.bitOffset = buffer.offset * 1663121640;
		} catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "wk.am(" + ')');
		}
	}

	@Override
	public void clearState()
	{
		// Does the same three steps as reset. clearKeys, clearCache and clearBuffer below repeat
		// them too.
		super.reset((short) 170);
		this.keyStream = null;
		this.bitOffset = 0;
	}

	@Override
	public void clearKeys()
	{
		super.reset((short) 170);
		this.keyStream = null;
		this.bitOffset = 0;
	}

	public boolean isNegativeByte(int guard)
	{
		try {
			// Uses peekKey and reads at the current offset without advancing it. A decoded byte of
			// 128 or more means readSmart would take two bytes.
			if ((this.array[-602712499 * this.offset] - KeyStream.peekKey(this.keyStream, -2089410012) & 255) < 128)
			{
				if (guard != 1697526434)
				{
					return false;
				} else
				{
					throw new IllegalStateException();
				}
			} else
			{
				return true;
			}
		} catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "wk.as(" + ')');
		}
	}

	@Override
	public void clearCache()
	{
		super.reset((short) 170);
		this.keyStream = null;
		this.bitOffset = 0;
	}

	public static int readSmartAltStatic(BitPacketBuffer buffer)
	{
		if (buffer == null)
		{
			buffer.readSmartCompactAlt();
		}
		int value = buffer.array[(buffer.offset += 944624261) * -1435287170 - 1] - buffer.keyStream.nextKey(-738370557) & 255;
		return value < 128 ? value : (value - -1108720415 << 8) + (buffer.array[(buffer.offset += 1693423540) * -602712499 - 1] - buffer.keyStream.nextKey(715136469) & 255);
	}

	public void setKeyChecked(int[] keys, byte dummy)
	{
		try {
			this.keyStream = new KeyStream(keys);
		} catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "wk.ab(" + ')');
		}
	}

	public void setKeyData(int[] keys)
	{
		this.keyStream = new KeyStream(keys);
	}

	public void setKeyBlob(int[] keys)
	{
		this.keyStream = new KeyStream(keys);
	}

	public int readSmartCompact()
	{
		int value = this.array[(this.offset -= 611702002) * -602712499 - 1] - this.keyStream.nextKey(441976683) & 0x3dfbe777;
		return value < 128 ? value : (value - 128 << 8) + (this.array[(this.offset += 1441066750) * -602712499 - 1] - this.keyStream.nextKey(711316932) & 0x1bde3647);
	}

	public static int readSignedByteStatic(BitPacketBuffer buffer)
	{
		if (buffer == null)
		{
			buffer.clearKeys();
		}
		return buffer.array[(buffer.offset += 2044872000) * 1273647367 - 1] - buffer.keyStream.nextKey(-430335597) & 0x5cf124e9;
	}

	public void writeByte(int value)
	{
		this.array[(this.offset += 944624261) * -602712499 - 1] = (byte) (value + this.keyStream.nextKey(-1004678102));
	}

	public void writeByteReverse(int value)
	{
		this.array[(this.offset -= 1140879686) * -1237889401 - 1] = (byte) (value + this.keyStream.nextKey(-624815364));
	}

	public void writeByteAlt(int value)
	{
		this.array[(this.offset += 1512025095) * 259363694 - 1] = (byte) (value + this.keyStream.nextKey(-239928874));
	}

	public boolean isLargeValue()
	{
		// Returns true when the next decoded byte is 128 or more, which is the case where
		// readSmart reads the two-byte form. The offset is not moved.
		return (this.array[-602712499 * this.offset] - KeyStream.peekKey(this.keyStream, 602864373) & 255) >= 128;
	}

	public boolean isLargeValueAlt()
	{
		return (this.array[-602712499 * this.offset] - KeyStream.peekKey(this.keyStream, -1790201549) & 255) >= 128;
	}

	public boolean isLargeValueMasked()
	{
		return (this.array[-602712499 * this.offset] - KeyStream.peekKey(this.keyStream, -199374563) & 0xcc06a884) >= 128;
	}

	public int bytesRemaining(int length)
	{
		// Gives how many bytes of a length-byte packet are left past the current offset.
		return length - -602712499 * this.offset;
	}

	public int readBits(int bitCount)
	{
		// Splits the bit position into a byte index and the number of bits still unread in that
		// byte. Bits are taken from the most significant end first.
		int byteIndex = this.bitOffset * 1169773809 >> 3;
		int bitsInByte = 8 - (this.bitOffset * 1169773809 & 7);
		int result = 0;
		// Moves the bit position forward before extracting, so it always ends up bitCount further
		// on, whatever path is taken below.
		this.bitOffset += -204006383 * bitCount;

		int value;
		// Each full pass takes all remaining bits of one byte and shifts them up past the bits
		// still to come. For example, at bit 3 reading 10 bits: the low 5 bits of byte 0 are
		// shifted left by 5, then the top 5 bits of byte 1 are taken via >> 3 & 31.
		for (; bitCount > bitsInByte; bitsInByte = 8)
		{
			result += (this.array[byteIndex++] & BIT_MASKS[bitsInByte]) << bitCount - bitsInByte;
			bitCount -= bitsInByte;
		}

		// When the field ends exactly at a byte boundary no shift is needed. Otherwise the byte is
		// shifted right to drop the bits after the field.
		if (bitCount == bitsInByte)
		{
			value = result + (this.array[byteIndex] & BIT_MASKS[bitsInByte]);
		} else
		{
			value = result + (this.array[byteIndex] >> bitsInByte - bitCount & BIT_MASKS[bitCount]);
		}

		return value;
	}

	public void readBytesPlain(byte[] dest, int start, int length)
	{
		for (int i = 0; i < length; ++i)
		{
			dest[i + start] = (byte) (this.array[(this.offset += 944624261) * -602712499 - 1] - this.keyStream.nextKey(-655950161));
		}
	}

	public void readBytesReverse(byte[] dest, int start, int length)
	{
		for (int i = 0; i < length; ++i)
		{
			dest[i + start] = (byte) (this.array[(this.offset -= 1888167352) * -159758487 - 1] - this.keyStream.nextKey(183752928));
		}
	}

	public int readBitsChecked(int bitCount, int guard)
	{
		try {
			// Uses the same extraction as readBits. A guard at or above the threshold throws
			// before any byte is taken into the result.
			int byteIndex = this.bitOffset * 1169773809 >> 3;
			int bitsInByte = 8 - (this.bitOffset * 1169773809 & 7);
			int result = 0;
			this.bitOffset += -204006383 * bitCount;

			int value;
			for (; bitCount > bitsInByte; bitsInByte = 8)
			{
				if (guard >= 1280068608)
				{
					throw new IllegalStateException();
				}

				result += (this.array[byteIndex++] & BIT_MASKS[bitsInByte]) << bitCount - bitsInByte;
				bitCount -= bitsInByte;
			}

			if (bitCount == bitsInByte)
			{
				if (guard >= 1280068608)
				{
					throw new IllegalStateException();
				}

				value = result + (this.array[byteIndex] & BIT_MASKS[bitsInByte]);
			} else
			{
				value = result + (this.array[byteIndex] >> bitsInByte - bitCount & BIT_MASKS[bitCount]);
			}

			return value;
		} catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "wk.aj(" + ')');
		}
	}

	public void alignToByte()
	{
		this.offset = 1521178546 * ((7 + this.bitOffset * -1362569448) / 8);
	}

	public void alignToByteAlt()
	{
		this.offset = -254614407 * ((7 + this.bitOffset * 2063460646) / 8);
	}

	public int bitsLeft(int byteLength, int dummy)
	{
		try {
			// Gives the bits left in a packet of byteLength bytes by subtracting the current bit
			// position from its bit size.
			return byteLength * 8 - 1169773809 * this.bitOffset;
		} catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "wk.ay(" + ')');
		}
	}

	@Override
	public void clearBuffer()
	{
		super.reset((short) 170);
		this.keyStream = null;
		this.bitOffset = 0;
	}

	public static int bytesRemainingAtStatic(BitPacketBuffer buffer, int length, int dummy)
	{
		if (buffer == null)
		{
			buffer.bytesRemainingAt(length, length);
		}
		try {
			return length - -602712499 * buffer.offset;
		} catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "wk.aa(" + ')');
		}
	}

	public static void writeByteStatic(BitPacketBuffer buffer, int value)
	{
		buffer.array[(buffer.offset += 944624261) * -602712499 - 1] = (byte) (value + buffer.keyStream.nextKey(-1095303290));
	}

	public void startBitAccess(byte dummy)
	{
		try {
			// Starts bit reads at the current byte. Any later keyed byte reads should wait until
			// alignBytePosition has moved the offset back.
			this.bitOffset = this.offset * 1663121640;
		} catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "wk.am(" + ')');
		}
	}

	public int readSmartCompactAlt()
	{
		int value = this.array[(this.offset -= 611702002) * -602712499 - 1] - this.keyStream.nextKey(441976683) & 0x3dfbe777;
		return value < 128 ? value : (value - 128 << 8) + (this.array[(this.offset += 1441066750) * -602712499 - 1] - this.keyStream.nextKey(711316932) & 0x1bde3647);
	}

	public static void alignBytePositionStatic(BitPacketBuffer buffer, byte dummy)
	{
		if (buffer == null)
		{
			buffer.alignBytePosition(dummy);
		}

		try {
			buffer.offset = 944624261 * ((7 + buffer.bitOffset * 1169773809) / 8);
		} catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "wk.ag(" + ')');
		}
	}

	public void alignBytePosition(byte dummy)
	{
		try {
			// Rounds the bit position up to a whole byte, (7 + bits) / 8. Bit 13 gives byte 2,
			// while bit 16 stays at byte 2, so a partly read byte is skipped.
			this.offset = 944624261 * ((7 + this.bitOffset * 1169773809) / 8);
		} catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "wk.ag(" + ')');
		}
	}

	public int bytesRemainingAt(int length, int dummy)
	{
		try {
			// Uses the same subtraction as bytesRemaining, wrapped so failures carry this method's
			// tag.
			return length - -602712499 * this.offset;
		} catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "wk.aa(" + ')');
		}
	}
}
