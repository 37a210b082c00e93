// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api.events;

import net.runelite.api.Nameable;

public class RemovedFriend {
	private final Nameable nameable;

	public RemovedFriend(Nameable nameable) {
		this.nameable = nameable;
	}

	public Nameable getNameable() {
		return nameable;
	}
}
