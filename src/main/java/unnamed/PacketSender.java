/*
 * Completes a packet by writing its body length into the bytes reserved at sizeOffset, then adds
 * it to the connection's queue.
 */
package unnamed;

public class PacketSender
{
	public static void send(Connections connection, OutgoingPacket packet, byte guard)
	{
		int end = packet.buffer.offset * -602712499;
		// Adding the negative size removes the reserved bytes from the count. For example,
		// sizeOffset 1, end 13 and size -2 give a length of 10.
		int length = end - packet.sizeOffset + packet.type.size;
		if (packet.type.size == ClientOpcode.VAR_BYTE)
		{
			packet.buffer.array[packet.sizeOffset] = (byte) length;
		} else if (packet.type.size == ClientOpcode.VAR_SHORT)
		{
			// A two-byte size is written high byte first.
			packet.buffer.array[packet.sizeOffset] = (byte) (length >> 8);
			packet.buffer.array[packet.sizeOffset + 1] = (byte) length;
		}
		// A fixed-size packet is queued without a size being written.
		connection.queue.add(packet);
	}
}
