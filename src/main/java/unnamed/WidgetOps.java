/*
 * Builds a widget-operation packet on the connection's cipher and sends it at once. It holds an op
 * byte, a four-byte component id, then child and item as shorts, nine bytes in all.
 */
package unnamed;

public class WidgetOps {

    static void invoke(int op, int widgetId, int child, int itemId, String target, int guard) {
        OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.WIDGET_OP, client.connection.cipher, guard);
        outgoing.buffer.writeByte(op, (byte) 11);
        outgoing.buffer.writeInt(widgetId, (byte) 11);
        outgoing.buffer.writeShort(child, (byte) 11);
        outgoing.buffer.writeShort(itemId, (byte) 11);
        PacketSender.send(client.connection, outgoing, (byte) 0);
    }
}
