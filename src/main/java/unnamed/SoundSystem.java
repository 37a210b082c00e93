/*
 * Keeps the mixer's live sounds and a queue of effect requests. The static play only records an
 * effect, which SoundPackets.tick starts later. The instance play and stop, and mix, which
 * SoundEngine.process calls, all synchronize on this object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// The mixer: the sounds playing now, summed into the output buffer by the sound engine.
public class SoundSystem {

	static final SoundSystem instance = new SoundSystem();

	/**
	 * The output rate in Hz: SoundEngine opens its line at it, and toRawSound resamples every
	 * decoded sound to it.
	 */
	static int sampleRate = 22050;

	final List<ActiveSound> sounds = new ArrayList<>();

	// Sound effects asked for and not started yet: id, volume, cycles left to wait, times to repeat.
	static final List<int[]> pendingEffects = new ArrayList<>();

	static void play(int id, int volume, int hash, int delay, int repeat, int position, int guard) {
		synchronized (pendingEffects) {
			pendingEffects.add(new int[] {id, volume, delay, repeat});
		}
	}

	static int getSampleRate(int guard) {
		return sampleRate;
	}

	synchronized void play(ActiveSound sound) {
		// A sound already in the list is not added again, so it is mixed only once per call.
		if (!this.sounds.contains(sound)) {
			this.sounds.add(sound);
		}
	}

	void queue(ActiveSound sound) {
		this.play(sound);
	}

	synchronized void stop(ActiveSound sound) {
		sound.playing = false;
		this.sounds.remove(sound);
	}

	synchronized void mix(int[] out, int count) {
		java.util.Arrays.fill(out, 0, count, 0);
		// out is zeroed first so every sound adds into it; a sound whose mix returns false is
		// removed from the list.
		this.sounds.removeIf(sound -> !sound.mix(out, count));
	}

	// The sum of two points, as a pooled vector.
	static Vector3 combine(Vector3 a, Vector3 b, byte guard) {
		return Vector3.sum(a, b);
	}
}
