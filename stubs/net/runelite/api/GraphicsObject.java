// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

public interface GraphicsObject {
	int getId();

	LocalPoint getLocation();

	int getLevel();

	int getZ();

	int getStartCycle();

	Animation getAnimation();

	int getAnimationFrame();

	boolean finished();

	void setFinished(boolean finished);
}
