/*
 * Builds the ignore-add packet: a byte holding TextUtil.encodedLength of the name, then the name
 * string, with the packet sent on the client connection.
 */
package unnamed;

public class IgnoreRequests {

	/**
	 * Asks the server to ignore the name; the list changes when the server sends it back.
	 */
	static void sendAdd(String name, int guard) {
		OutgoingPacket packet = PacketFactory.create(ClientOpcode.IGNORE_ADD, client.connection.cipher, guard);
		packet.buffer.writeByte(TextUtil.encodedLength(name, guard), guard);
		packet.buffer.writeString(name, (byte) 0);
		PacketQueue.send(client.connection, packet, (byte) 0);
	}
}
