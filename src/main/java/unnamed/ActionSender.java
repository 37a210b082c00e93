package unnamed;

public class ActionSender extends Node
{
	static Archive archive;
	static Cache cache = new Cache(64);
	static ActionSender instance = new ActionSender();
	byte[] data;

	void decode(Buffer buffer, short guard)
	{
		this.data = buffer.array;
	}

	// Sends what is queued on the connection now rather than at the end of the cycle.
	void flush()
	{
		client.flush();
	}

	// The selected option (index) on a world view, sent as a world-entity option with its id and base tile.
	static void send(Actor actor, int index, boolean flag, int guard)
	{
		OutgoingPacket outgoing = PacketFactory.create(ClientOpcode.WORLD_ENTITY_OP, client.connection.cipher, guard);
		outgoing.buffer.writeByte(index, (byte) 11);
		outgoing.buffer.writeShort(actor.getId(), (byte) 11);
		outgoing.buffer.writeShort(actor.x * -793021063, (byte) 11);
		outgoing.buffer.writeShort(actor.y * -1567916071, (byte) 11);
		PacketSender.send(client.connection, outgoing, (byte) 0);
	}
}
