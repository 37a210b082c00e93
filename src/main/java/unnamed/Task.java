/*
 * Tasks form a singly linked chain through next, which is fixed at construction, and TaskScheduler
 * steps along it. Once reportError records a message, isReady answers false from then on, because
 * nothing here clears error.
 */
package unnamed;

// One step of the song-task chain. The scheduler runs it each cycle until it answers true, then moves to next.
public abstract class Task {

	final Task next;

	String name;

	String error;

	Task(Task next) {
		this.next = next;
	}

	// execute and swapFirstTwo are one step under two names, as are processRequests and
	// swapFirstTwoChecked; each task writes one name of each pair and the other reaches it.
	public boolean execute() {
		return this.swapFirstTwo();
	}

	public boolean swapFirstTwo() {
		return this.execute();
	}

	/**
	 * TaskScheduler.run calls this name. A subclass that overrides neither member of a pair makes
	 * the two call each other until the stack overflows.
	 */
	public boolean processRequests(int guard) {
		return this.swapFirstTwoChecked(guard);
	}

	public boolean swapFirstTwoChecked(int guard) {
		return this.processRequests(guard);
	}

	void reportError(String message, int guard) {
		// String.valueOf turns a null message into the text null, so even a null message marks the
		// task as failed.
		this.error = String.valueOf(message);
		System.out.println("task " + this.name + " failed: " + message);
	}

	// A task that has failed is not ready.
	boolean isReady(int guard) {
		return this.error == null;
	}
}
