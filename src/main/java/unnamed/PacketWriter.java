/*
 * PacketWriter is a Buffer built from the given byte array. It carries static helpers that put a
 * 48-bit value into any Buffer and add a line to the message log.
 */
package unnamed;

/**
 * A Buffer that the decoders read, with static packet helpers.
 */
public class PacketWriter extends Buffer {

	public static final int CODE_3 = 3;
	public static final int CODE_4 = 4;
	public static final int CODE_5 = 5;
	static final int CODE_14 = 14;
	public static final int CODE_15 = 15;
	static final int CODE_37 = 37;
	public static final int CODE_17 = 17;
	public static final int CODE_21 = 21;
	public static final int CODE_104 = 104;

	/**
	 * Writes the low 48 bits of value as six bytes, most significant first; bits 48 to 63 are
	 * dropped. Each step bumps the stored offset first and then derives the slot from the new
	 * offset, so the order of the six lines fixes the byte order.
	 */
	public static void writeLong(Buffer buffer, long value) {
		buffer.array[(buffer.offset += 944624261) * -602712499 - 1] = (byte) (value >> 40);
		buffer.array[(buffer.offset += 944624261) * -602712499 - 1] = (byte) (value >> 32);
		buffer.array[(buffer.offset += 944624261) * -602712499 - 1] = (byte) (value >> 24);
		buffer.array[(buffer.offset += 944624261) * -602712499 - 1] = (byte) (value >> 16);
		buffer.array[(buffer.offset += 944624261) * -602712499 - 1] = (byte) (value >> 8);
		buffer.array[(buffer.offset += 944624261) * -602712499 - 1] = (byte) value;
	}

	/**
	 * Appends TextResources.lineSuffix to message and logs it through MessageLog.add with code 30;
	 * var1 is unused. A RuntimeException is rethrown wrapped with the tag pm.ab().
	 */
	static final void logMessage(String message, byte var1) {
		try {
			MessageLog.add(30, "", (new StringBuilder()).append(message).append(TextResources.lineSuffix).toString(), (byte)-2);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("pm.ab(").append(')').toString());
		}
	}

	PacketWriter(byte[] data) {
		super(data);
	}

}
