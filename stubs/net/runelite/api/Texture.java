// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api;

public interface Texture {
	int[] getPixels();

	boolean isLoaded();

	int getAnimationDirection();

	int getAnimationSpeed();

	float getU();

	void setU(float u);

	float getV();

	void setV(float v);
}
