/*
 * An outgoing packet: its opcode, its buffer and the buffer index where its size field starts.
 */
package unnamed;

public class OutgoingPacket
{
	ClientOpcode type;
	BitPacketBuffer buffer;
	int sizeOffset;
}
