// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api;

public interface FriendsChatManager extends NameableContainer {
	String getOwner();

	String getName();

	FriendsChatRank getMyRank();

	FriendsChatRank getKickRank();
}
