/*
 * Decodes packaged test files and checks the sound by its shape rather than by exact samples. peak
 * gives the largest absolute sample. upCrossings counts steps from negative to non-negative, which
 * is one per cycle of a tone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.Arrays;
import org.junit.Test;

// A4: a mono Ogg Vorbis file (a 440 Hz tone at half scale, 8000 Hz, 2000 samples) decoded through
// BitReader, VectorCodec, FloorDecoder, ResidueDecoder and FrameReader, then resampled for the mixer.
// A 44.1 kHz file (0.03 s of silence, then 0.1 s of the same tone) holds short and long blocks in
// the orders short-long, long-short, short-short and long-long.
public class AudioVorbisTest {

	static byte[] tone() throws Exception {
		return resource("/audio-tone440.ogg");
	}

	static byte[] resource(String name) throws Exception {
		try (InputStream in = AudioVorbisTest.class.getResourceAsStream(name)) {
			return in.readAllBytes();
		}
	}

	static float peak(float[] pcm) {
		float peak = 0;
		for (float sample : pcm) {
			peak = Math.max(peak, Math.abs(sample));
		}
		return peak;
	}

	static int upCrossings(float[] pcm) {
		int count = 0;
		for (int i = 1; i < pcm.length; i++) {
			if (pcm[i - 1] < 0 && pcm[i] >= 0) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void decodesTheToneAtItsFrequencyAndLevel() throws Exception {
		SoundDefinition sound = new SoundDefinition(tone());
		float[] pcm = sound.decode();
		assertEquals(8000, sound.sampleRate);
		assertEquals(2000, pcm.length);
		// 440 Hz over 2000 samples at 8000 Hz (0.25 s) gives 110 cycles, give or take one at the
		// ends.
		assertEquals(110, upCrossings(pcm), 1);
		assertEquals(0.5, peak(pcm), 0.05);
	}

	@Test
	public void overlapsShortAndLongBlocksInAnyOrder() throws Exception {
		SoundDefinition sound = new SoundDefinition(resource("/audio-tone440-44k.ogg"));
		float[] pcm = sound.decode();
		assertEquals(44100, sound.sampleRate);
		// 0.13 s at 44100 Hz is 5733 samples. The silence ends at sample 1323 (0.03 s), so the
		// first 1200 samples are checked with a margin. The 0.1 s of tone gives 44 cycles.
		assertEquals(5733, pcm.length);
		assertTrue(peak(Arrays.copyOfRange(pcm, 0, 1200)) < 0.05);
		float[] tone = Arrays.copyOfRange(pcm, 1323, pcm.length);
		assertEquals(44, upCrossings(tone), 1);
		assertEquals(0.5, peak(tone), 0.05);
	}

	@Test
	public void resamplesToTheOutputRateKeepingThePitch() throws Exception {
		short[] samples = SoundDefinition.toRawSound(new SoundDefinition(tone()), 22050);
		// Resampling 2000 samples from 8000 to 22050 Hz gives 5512.5, so 5512 within one. The
		// length in time stays 0.25 s, so the cycle count stays 110.
		assertEquals(5512, samples.length, 1);
		float[] pcm = new float[samples.length];
		for (int i = 0; i < samples.length; i++) {
			pcm[i] = samples[i];
		}
		assertEquals(110, upCrossings(pcm), 1);
	}

	@Test(expected = IllegalStateException.class)
	public void refusesMoreThanOneChannel() throws Exception {
		SoundDefinition sound = new SoundDefinition(tone());
		// Byte 11 of the Vorbis identification header is the channel count. Setting it to 2 must
		// make decode refuse the file.
		sound.packets.get(0)[11] = 2;
		sound.decode();
	}

	@Test
	public void codebookGivesEachEntryTheLowestFreeCodeword() {
		VectorCodec book = new VectorCodec(reader(new int[] {0x42, 0x43, 0x56, 1, 0, 4, 0, 0, 0x80, 0x20, 0x04, 0x00}));
		// lengths 1, 2, 3, 3 give the codewords 0, 10, 110, 111 (read first bit first)
		assertEquals(3, book.decodeClass(reader(new int[] {0x07})));
		assertEquals(1, book.decodeClass(reader(new int[] {0x01})));
		assertEquals(0, book.decodeClass(reader(new int[] {0x00})));
	}

	static BitReader reader(int[] bytes) {
		// Four zero bytes follow the given ones, so any bit read past them is 0.
		byte[] data = new byte[bytes.length + 4];
		for (int i = 0; i < bytes.length; i++) {
			data[i] = (byte) bytes[i];
		}
		BitReader reader = new BitReader();
		reader.setData(data, 0);
		return reader;
	}
}
