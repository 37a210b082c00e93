// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api;

public interface Nameable {
	String getName();

	String getPrevName();
}
