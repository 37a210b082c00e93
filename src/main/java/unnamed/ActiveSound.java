/*
 * Mixes one sound's samples into a shared output array at a fixed-point playback speed, a volume
 * and a loop count. create and createStream both build a plain instance. start rewinds the sound
 * and marks it playing, and each mix call then adds the next block of samples until the loops run
 * out. The fade fields and volumeMax are only stored here for the owner to use.
 */
package unnamed;

// A sound in the mixer: 16-bit samples at the output rate stepped at rate/100, with a volume 0-255 and
// the fade its owner steps. As a song's stream, volumeMax counts the song nodes still using it.
public class ActiveSound {

	final short[] samples;

	final int rate;

	/**
	 * Position in hundredths of a sample, so cursor / 100 is the sample index.
	 */
	int cursor;

	int loops;

	/**
	 * Volatile, like playing, so a write from another thread is seen by the next mix call.
	 */
	volatile int volume;

	volatile boolean playing = true;

	int fadeStart;

	int fadeTarget;

	int fadeDuration;

	long fadeStartTime;

	InterpolationCurve fadeCurve;

	int volumeMax;

	ActiveSound(short[] samples, int rate, int volume) {
		this.samples = samples;
		this.rate = rate;
		this.volume = volume;
	}

	static ActiveSound create(short[] samples, int rate, int volume) {
		return new ActiveSound(samples, rate, volume);
	}

	static ActiveSound createStream(short[] samples, int rate, int volume) {
		return create(samples, rate, volume);
	}

	int getVolume() {
		return this.volume;
	}

	int getCurrentVolume() {
		return this.volume;
	}

	int getLevel() {
		return this.volume;
	}

	int getEffectiveVolume() {
		return this.volume;
	}

	int getBaseVolume() {
		return this.volume;
	}

	int getInitialVolume() {
		return this.volume;
	}

	void setVolume(int volume) {
		this.volume = volume;
	}

	void setLoops(int loops) {
		this.loops = loops;
	}

	void setRepeat(int loops) {
		this.setLoops(loops);
	}

	void start() {
		this.cursor = 0;
		this.playing = true;
	}

	boolean isPlaying() {
		return this.playing;
	}

	// As a song's stream: stop it, rewind it, set its level.
	void loadFromArea(int guard) {
		SoundSystem.instance.stop(this);
	}

	void release(int guard) {
		this.cursor = 0;
	}

	void setLevel(int volume, byte guard) {
		this.setVolume(volume);
	}

	// Adds count samples into out; a loop count of -1 repeats for ever. Returns false once the sound has ended.
	boolean mix(int[] out, int count) {
		// The sample count times 100 puts the end in the same units as cursor. An empty array
		// stops the sound before anything is mixed.
		int length = this.samples.length * 100;
		if (length == 0) {
			this.playing = false;
		}
		for (int i = 0; i < count && this.playing; i++) {
			if (this.cursor >= length) {
				// Zero loops left ends the sound. A positive count is used up one pass at a time.
				// A negative count is never changed, so the sound repeats.
				if (this.loops == 0) {
					this.playing = false;
					break;
				}
				if (this.loops > 0) {
					this.loops--;
				}
				// Subtracting the length rather than resetting to zero keeps the overshoot, so
				// loop timing stays even.
				this.cursor -= length;
			}
			// Adds to out rather than setting it, so several sounds can sum into one buffer. The
			// volume is out of 256: a sample of 1000 at volume 128 adds 500.
			out[i] += this.samples[this.cursor / 100] * this.volume >> 8;
			// A rate of 100 plays each sample once, 50 plays each twice, and 200 skips every other
			// one.
			this.cursor += this.rate;
		}
		return this.playing;
	}
}
