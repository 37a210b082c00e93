/*
 * Reads the local player's username through GameState2's static player.
 */
package unnamed;

/**
 * Who the local player is, for a channel to find the player's own rank.
 */
public class ChatSettings {
	String getOwnerName(int guard) {
		return GameState2.localPlayer.username.name;
	}
}
