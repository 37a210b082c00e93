// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api.widgets;

public interface Widget {
	int getId();

	int getItemId();

	int getRotationX();

	int getRotationY();

	int getRotationZ();

	int getModelZoom();
}
