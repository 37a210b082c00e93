/*
 * Keeps the players in view as an array of indices with a count, alongside a second list of ids.
 */
package unnamed;

// Indices of the players in the local player's world view.
public class PlayerList
{
	int playerCount;
	final int[] playerIndices = new int[2048];
	// the second watch list, whose widgets sit in each view's altWidgets
	int altCount;
	final int[] altIds = new int[2048];

	// server packet: a player's index and name; the player joins the local player's world view and the list
	static void readPlayer(Buffer buffer)
	{
		// The index is read before the name, which is the order the packet uses.
		int index = buffer.readUnsignedShort(0);
		World world = GameState2.localPlayer.getActor(0);
		// The new Player is linked into the local player's world under that index, so a later
		// packet with the same index finds it there.
		world.nodes.linkNode(new Player(new ValueComparator(Buffer.readString(buffer, (byte) 0), TileIndexTable.nameTable), world), index);
		// The count is stored encoded, and its decoded value is the next free slot. Once 2048
		// players are stored, this write throws ArrayIndexOutOfBoundsException.
		client.playerList.playerIndices[client.playerList.playerCount * 79798673] = index;
		client.playerList.playerCount += -1594540175;
	}
}
