/*
 * Tracks the friends chat channel from server packets.
 */
package unnamed;

public class Panels {
	// the friends chat channel the player is in, or null
	static FriendsChat current;

	/**
	 * The channel packet: an empty one means the player left the channel.
	 */
	static void readChannel(Buffer buffer, int size) {
		// An empty packet clears the channel; otherwise the existing FriendsChat is reused and
		// updated.
		if (size == 0) {
			current = null;
			return;
		}
		// The first packet after leaving builds a new channel with fresh settings.
		if (current == null) {
			current = new FriendsChat(TileIndexTable.nameTable, new ChatSettings());
		}
		current.readFriends(buffer, 0);
	}
}
