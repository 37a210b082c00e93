// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api;

public interface FriendContainer extends NameableContainer {
	Deque getPendingLogins();
}
