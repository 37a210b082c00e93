/*
 * A Node that waits in a list until the world change is reported.
 */
package unnamed;

/**
 * A friend's world change waiting to be told in the chat; state is the new world.
 */
public class PendingLogin extends Node {
	ValueComparator key;
	int state;
	int time;

	PendingLogin(ValueComparator key, int state) {
		this.key = key;
		this.state = state;
		// Time is the clock value divided by 1000, then stored multiplied by a constant.
		this.time = (int) (Clock.currentTime(0) / 1000L) * -528610113;
	}

	/**
	 * cancel, activate and deactivate all just take the node out of its list.
	 */
	void cancel() {
		this.unlink();
	}

	void activate() {
		this.unlink();
	}

	void deactivate() {
		this.unlink();
	}
}
