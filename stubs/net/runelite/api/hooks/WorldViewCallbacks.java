// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api.hooks;

import net.runelite.api.WorldView;

public interface WorldViewCallbacks {
	void despawnWorldView(WorldView worldView);
}
