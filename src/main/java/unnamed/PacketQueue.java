/*
 * Passes the packet to PacketSender.send, which fills in its size and queues it.
 */
package unnamed;

public class PacketQueue
{
	static void send(Connections connection, OutgoingPacket packet, byte guard)
	{
		PacketSender.send(connection, packet, guard);
	}
}
