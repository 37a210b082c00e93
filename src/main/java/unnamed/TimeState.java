/*
 * The two longs start at 0, and pending is null until a download is assigned.
 */
package unnamed;

/**
 * State of Clock.currentTime: the last raw reading and the total of backward jumps, both stored
 * encoded.
 */
public class TimeState {

	static long lastTime;

	static long offset;

	// the world-list download in flight
	static PendingAsset pending;
}
