// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api;

public interface NameableContainer {
	int getCount();

	int getSize();

	Nameable findByName(String name);

	Nameable[] getMembers();
}
