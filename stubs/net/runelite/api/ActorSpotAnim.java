// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api;

public interface ActorSpotAnim {
	int getId();

	void setId(int id);

	int getHeight();

	void setHeight(int height);

	int getFrame();

	void setFrame(int frame);

	int getCycle();

	void setCycle(int cycle);
}
