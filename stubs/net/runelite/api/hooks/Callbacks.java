// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api.hooks;

public interface Callbacks {
	void post(Object event);

	void postDeferred(Object event);
}
