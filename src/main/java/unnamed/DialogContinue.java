/*
 * Sends the resume-dialog packet: the widget id as an int, then the child as a short. The packet
 * is built with the connection's cipher and sent on the client connection.
 */
package unnamed;

public class DialogContinue {

    static void resume(int widgetId, int child, int guard) {
        OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.RESUME_DIALOG, client.connection.cipher, guard);
        outgoing.buffer.writeInt(widgetId, (byte) 11);
        outgoing.buffer.writeShort(child, (byte) 11);
        PacketSender.send(client.connection, outgoing, (byte) 0);
    }
}
