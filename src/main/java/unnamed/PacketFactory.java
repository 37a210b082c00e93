/*
 * Starts an outgoing packet: the opcode byte goes first, then zero bytes that hold the place of a
 * variable size.
 */
package unnamed;

public class PacketFactory
{
	// The opcode goes out keyed by the connection's cipher; a variable size is filled in by PacketSender.send.
	public static OutgoingPacket create(ClientOpcode type, KeyStream cipher, int guard)
	{
		OutgoingPacket packet = new OutgoingPacket();
		packet.type = type;
		// A fixed-size packet needs its size plus one byte for the opcode, and a variable one gets
		// a buffer of 65538 bytes.
		packet.buffer = new BitPacketBuffer(type.size >= 0 ? type.size + 1 : 65538);
		packet.buffer.setKeyStream(cipher, (byte) 0);
		packet.buffer.writeByte(type.opcode);
		// Records where the size field begins, so PacketSender can fill it in later.
		packet.sizeOffset = packet.buffer.offset * -602712499;
		// A negative size writes that many placeholder bytes; for example, size -2 writes two.
		for (int i = type.size; i < 0; ++i)
		{
			packet.buffer.writeByte(0, 0);
		}
		return packet;
	}
}
