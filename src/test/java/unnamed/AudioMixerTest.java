/*
 * Runs the sound engine thread against a 22050 Hz, 16-bit, mono, little-endian line whose writes
 * are also copied into written, then checks the mixed samples. sample reads sample n from bytes 2n
 * and 2n+1, low byte first, and the cast to short keeps the sign.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import javax.sound.sampled.AudioFormat;
import org.junit.Before;
import org.junit.Test;

// A1: the sound engine thread mixes the playing sounds into its line.
public class AudioMixerTest {

	final ByteArrayOutputStream written = new ByteArrayOutputStream();

	SoundEngineThread thread;

	@Before
	public void setUp() {
		SoundSystem.instance.sounds.clear();
		sound.StandInLine line = new sound.StandInLine(new AudioFormat(22050, 16, 1, true, false)) {
			@Override
			public int write(byte[] bytes, int offset, int length) {
				written.write(bytes, offset, length);
				return super.write(bytes, offset, length);
			}
		};
		line.start();
		this.thread = new SoundEngineThread();
		this.thread.engines[0] = new SoundEngine(line);
	}

	static short[] constant(int length, int value) {
		short[] samples = new short[length];
		java.util.Arrays.fill(samples, (short) value);
		return samples;
	}

	int sample(int index) {
		byte[] bytes = this.written.toByteArray();
		return (short) (bytes[index * 2] & 0xff | bytes[index * 2 + 1] << 8);
	}

	@Test
	public void mixesEachSoundAtItsVolumeAndRate() {
		// Volume 128 halves a constant 1000 to 500. The ramp plays at 200 against 100 and at
		// volume 256, so output sample 10 adds ramp value 20, giving 520. After the ramp's 1000
		// values run out, only the quiet sound's 500 remains.
		ActiveSound quiet = ActiveSound.create(constant(10000, 1000), 100, 128);
		quiet.setLoops(-1);
		SoundSystem.instance.play(quiet);
		short[] ramp = new short[1000];
		for (int i = 0; i < ramp.length; i++) {
			ramp[i] = (short) i;
		}
		SoundSystem.instance.play(ActiveSound.create(ramp, 200, 256));
		this.thread.run();
		assertTrue(this.written.size() > 1200);
		assertEquals(500, this.sample(0));
		assertEquals(520, this.sample(10));
		assertEquals(500, this.sample(this.written.size() / 2 - 1));
	}

	@Test
	public void soundPlayedOnceLeavesTheMixerWhenItEndsAndLoopsRepeat() {
		ActiveSound once = ActiveSound.create(constant(100, 1000), 100, 256);
		ActiveSound looped = ActiveSound.create(constant(100, 10), 100, 256);
		looped.setLoops(-1);
		SoundSystem.instance.play(once);
		SoundSystem.instance.play(looped);
		this.thread.run();
		// Sample 99 is the last of the one-shot sound, 1000 plus 10. From sample 100 on, only the
		// looped 10 remains.
		assertEquals(1010, this.sample(99));
		assertEquals(10, this.sample(100));
		assertFalse(once.isPlaying());
		assertFalse(SoundSystem.instance.sounds.contains(once));
		assertTrue(looped.isPlaying());
	}

	@Test
	public void loudMixIsClampedTo16Bits() {
		for (int i = 0; i < 3; i++) {
			SoundSystem.instance.play(ActiveSound.create(constant(5000, -30000), 100, 256));
		}
		this.thread.run();
		// Three sounds of -30000 sum to -90000, which is clamped to -32768.
		assertEquals(-32768, this.sample(0));
	}
}
