/*
 * Stores the last view position and plane, and keeps the disk worker thread alive on demand.
 */
package unnamed;

public class Throttle {

	static int viewX;
	static int viewPlane;
	static int viewY;
	static boolean viewFromClumps;

	// Records the camera position and plane the view was last refreshed at.
	static void update(int x, int plane, int y, boolean fromClumps, int check) {
		viewX = x;
		viewPlane = plane;
		viewY = y;
		viewFromClumps = fromClumps;
	}

	/**
	 * Starts the disk worker if it has ended, and gives it 600 more idle turns.
	 */
	static void wake(int check) {
		// Reading and resetting the count under the one lock stops two callers from both seeing
		// zero and starting two threads.
		synchronized (RequestQueues.lock) {
			if (RequestQueues.pendingCount == 0) {
				RequestQueues.thread = new Thread(new RequestQueues(), "disk");
				// Made a daemon, so this thread never keeps the JVM from exiting.
				RequestQueues.thread.setDaemon(true);
				RequestQueues.thread.start();
			}
			RequestQueues.pendingCount = 600 * 1289212139;
		}
	}
}
