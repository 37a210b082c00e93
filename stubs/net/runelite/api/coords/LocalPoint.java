// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api.coords;

import net.runelite.api.WorldView;

/**
 * Unlike RuneLite's LocalPoint, no getters expose these values.
 */
public class LocalPoint {
	private final int x;
	private final int y;
	private final int worldView;

	public LocalPoint(int x, int y, int worldView) {
		this.x = x;
		this.y = y;
		this.worldView = worldView;
	}

	public LocalPoint(int x, int y, WorldView worldView) {
		this(x, y, worldView.getId());
	}
}
