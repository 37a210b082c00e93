/*
 * Builds two tables indexed by opcode, filled once by the static initializer: sizes holds a fixed
 * body length in bytes or VAR_BYTE / VAR_SHORT, and handlers holds a lambda that decodes that
 * packet's body. Each handler gets the buffer and a size. Variable-size handlers such as 34 and 10
 * pass that size on to their reader. The fixed-size ones read their own fields and ignore it.
 */
package unnamed;

// Server-to-client packets: opcode -> size (fixed byte count, VAR_BYTE or VAR_SHORT) and handler.
public class ServerPackets
{
	/**
	 * Decodes one packet body from buffer; size is the body length, which only the variable-length
	 * readers use.
	 */
	interface Handler
	{
		void handle(BitPacketBuffer buffer, int size);
	}

	/**
	 * Negative values mark variable length so they can never be mistaken for a byte count; a fixed
	 * size of 0, as opcode 32 has, is a packet with no body.
	 */
	static final int VAR_BYTE = -1;
	static final int VAR_SHORT = -2;
	/**
	 * Both arrays have 256 slots, so opcodes must lie in 0..255; an opcode never passed to add
	 * keeps size 0 and a null handler.
	 */
	static final int[] sizes = new int[256];
	static final Handler[] handlers = new Handler[256];

	static
	{
		// One line per packet: add(opcode, size, (buffer, size) -> handler); opcodes reserved per area in PROTOCOL.md.
		add(30, 9, (buffer, size) -> Actor.readCreate(buffer));
		add(31, 2, (buffer, size) -> client.locationManager.removeLocation(client.locationManager.getLocationByIndex(buffer.readUnsignedShort(0), 0), 0));
		add(32, 0, (buffer, size) -> client.locationManager.reset(1897604562));
		add(33, 10, (buffer, size) -> Actor.readEntity(buffer));
		add(34, VAR_BYTE, (buffer, size) -> Actor.readPath(buffer, size));
		// The first unsigned byte picks the client.grandExchangeOffers slot, and then a new
		// ExchangeOffer is built from the same buffer for it.
		add(35, 20, (buffer, size) -> client.grandExchangeOffers[Buffer.readUnsignedByte(buffer, (byte)0)] = new ExchangeOffer(buffer, false));
		add(36, VAR_BYTE, (buffer, size) -> PlayerList.readPlayer(buffer));
		add(50, VAR_SHORT, (buffer, size) -> ScriptRunner.readRunScript(buffer));
		add(51, 5, (buffer, size) -> ScriptRunner.readOpenInterface(buffer));
		add(52, 8, (buffer, size) -> ScriptRunner.readComponentFlags(buffer));
		add(53, VAR_SHORT, (buffer, size) -> ScriptRunner.readComponentListener(buffer));
		add(54, 6, (buffer, size) -> ScriptRunner.readVarp(buffer));
		add(10, VAR_SHORT, (buffer, size) -> Context.social.refreshFriendsFromPacket(buffer, size));
		add(11, VAR_SHORT, (buffer, size) -> { Context.social.ignoreList.readIgnoreUpdates(buffer, size); ListWidgets.refresh((byte) 0); });
		add(12, VAR_SHORT, (buffer, size) -> Panels.readChannel(buffer, size));
		// When Panels.current is null, the handler reads nothing from buffer.
		add(13, VAR_BYTE, (buffer, size) -> { if (Panels.current != null) FriendsChat.readMemberStatic(Panels.current, buffer, 0); });
		// Java evaluates arguments left to right, so the type byte is read before the two strings,
		// and the strings are read in wire order.
		add(14, VAR_BYTE, (buffer, size) -> ChatLog.addMessage(Buffer.readUByte(buffer, (byte) 0), Buffer.readString(buffer, (byte) 0), Buffer.readString(buffer, (byte) 0), (byte) 0));
		add(80, 3, (buffer, size) -> SoundPackets.readSong(buffer));
		add(81, 10, (buffer, size) -> SoundPackets.readAreaSound(buffer));
		add(82, 5, (buffer, size) -> SoundPackets.readPlayerPosition(buffer));
		add(70, 11, (buffer, size) -> GraphicsCycle.spawnGraphicsObject(buffer, LocationManager.getCurrent(client.locationManager)));
		add(71, 6, (buffer, size) -> CameraControl.readPosition(buffer));
		add(72, 6, (buffer, size) -> CameraControl.readLook(buffer));
	}

	/**
	 * Calling this again for the same opcode overwrites both entries, so the last registration
	 * wins.
	 */
	static void add(int opcode, int size, Handler handler)
	{
		sizes[opcode] = size;
		handlers[opcode] = handler;
	}
}
