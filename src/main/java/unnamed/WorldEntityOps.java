/*
 * Sends a world-entity option packet at once. It holds the option number, then the entity id, x
 * and y as shorts, seven bytes in all.
 */
package unnamed;

public class WorldEntityOps {
    static final WorldEntityOps handler = new WorldEntityOps();

    // Actions 1008 to 1012 are the five options of a world entity.
    void onMenuAction(int action, int id, IntValue x, IntValue y, int guard) {
        OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.WORLD_ENTITY_OP, client.connection.cipher, guard);
        // For example, action 1010 becomes option 3.
        outgoing.buffer.writeByte(action - 1007, (byte) 11);
        outgoing.buffer.writeShort(id, (byte) 11);
        outgoing.buffer.writeShort(x.value, (byte) 11);
        outgoing.buffer.writeShort(y.value, (byte) 11);
        PacketSender.send(client.connection, outgoing, (byte) 0);
    }
}
