/*
 * Tracks one sequence being played. setSequence looks the sequence up and zeroes the frame
 * counters. stop drops the looked-up sequence but keeps sequenceId, which is how isBlocked tells a
 * finished sequence from none. finish does both the stop and the rewind.
 */
package unnamed;

// Where a sequence is being played: the sequence, its frame and the cycles spent in that frame.
public class AnimationState {
	Region animation;
	int sequenceId = -1;
	int cycle;
	int frame;
	int position;

	void setSequence(int id, short guard) {
		this.sequenceId = id;
		// A negative id skips the lookup. setSequence(-1) leaves isBlocked false, while stop()
		// after setSequence(5) makes it true.
		this.animation = id < 0 ? null : DefinitionLoader2.getSequence(id);
		this.reset();
	}

	void reset() {
		this.cycle = 0;
		this.frame = 0;
		this.position = 0;
	}

	boolean isActive(int guard) {
		return this.animation != null;
	}

	// A sequence was set and has been played out, so there is no frame left to show.
	boolean isBlocked(int guard, short guard2) {
		return this.animation == null && this.sequenceId >= 0;
	}

	int getFrameIndex(int guard) {
		// Gives -1 once there is no sequence, whether it never started or was stopped.
		return this.animation == null ? -1 : this.frame * 1890024059;
	}

	int frame(int guard) {
		return this.frame * 1890024059;
	}

	int frameCycle(int guard) {
		return this.cycle * 2116322795;
	}

	Region definition(int guard) {
		return this.animation;
	}

	Region current(int guard) {
		return this.animation;
	}

	void stop() {
		this.animation = null;
	}

	static void finish(AnimationState state, byte guard) {
		state.stop();
		state.reset();
	}
}
