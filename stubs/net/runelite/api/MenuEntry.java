// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api;

public interface MenuEntry {
	String getOption();

	String getTarget();

	int getIdentifier();

	int getType();

	int getParam0();

	int getParam1();
}
