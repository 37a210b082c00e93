// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

public interface AmbientSoundEffect {
	int getSoundEffectId();

	int[] getBackgroundSoundEffectIds();

	int getPlane();

	LocalPoint getMinPosition();

	LocalPoint getMaxPosition();
}
