package unnamed;

import java.util.ArrayList;
import java.util.List;

// The mixer: the sounds playing now, summed into the output buffer by the sound engine.
public class SoundSystem {

	static final SoundSystem instance = new SoundSystem();

	static int sampleRate = 22050;

	final List<ActiveSound> sounds = new ArrayList<>();

	static int getSampleRate(int guard) {
		return sampleRate;
	}

	synchronized void play(ActiveSound sound) {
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
		this.sounds.removeIf(sound -> !sound.mix(out, count));
	}
}
