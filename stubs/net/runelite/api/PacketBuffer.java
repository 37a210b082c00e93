// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api;

public interface PacketBuffer {
	void reset(short guard);

	void clearState();

	void clearKeys();

	void clearCache();

	void clearBuffer();
}
