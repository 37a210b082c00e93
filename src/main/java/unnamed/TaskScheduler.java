/*
 * Holds the current task and the song list; each call to run advances the chain at most one step.
 */
package unnamed;

import java.util.List;

// Runs the song-task chain one step a cycle; tasks holds the songs in play, the first one heard.
public class TaskScheduler {

	static final List tasks = new java.util.ArrayList();

	static Task current;

	static void run() {
		// A true answer moves to next, and a null next ends the chain, after which run does
		// nothing. A false answer runs the same task again on the next call.
		if (current != null && current.processRequests(1000000000)) {
			current = current.next;
		}
	}

	// A deferred action steps the chain; the chain reads nothing of its packet or version.
	void process(PacketWriter packet, int version, int guard) {
		run();
	}
}
