// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api;

public interface WidgetNode {
	int getId();

	int getModalMode();
}
