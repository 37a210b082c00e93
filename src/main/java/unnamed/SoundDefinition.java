package unnamed;

import java.util.ArrayList;
import java.util.List;

// A sound effect stored in the cache as a mono Ogg Vorbis stream, decoded to PCM for the mixer.
public class SoundDefinition {

	/**
	 * Whole Vorbis packets in stream order; a packet that spans several pages is joined before it
	 * is stored.
	 */
	final List<byte[]> packets = new ArrayList<>();

	/**
	 * The granule position of the last page that had one, which is the stream's length in samples;
	 * it stays 0 if no page has one.
	 */
	long sampleCount;

	/**
	 * Zero until decode reads it from the identification header.
	 */
	int sampleRate;

	static SoundDefinition load(Archive archive, int group, int file) {
		byte[] data = Archive.getFile(archive, group, file, 0);
		return data == null ? null : new SoundDefinition(data);
	}

	static SoundDefinition tryLoad(Archive archive, int group, int file) {
		return load(archive, group, file);
	}

	// Splits the Ogg pages into packets; the last page's granule position is the length in samples.
	SoundDefinition(byte[] data) {
		java.io.ByteArrayOutputStream packet = new java.io.ByteArrayOutputStream();
		// Parsing stops at the first position that is not a full 27-byte page header starting with
		// "Og", so any trailing bytes are ignored.
		for (int page = 0; page + 27 <= data.length && data[page] == 'O' && data[page + 1] == 'g'; ) {
			long granule = 0;
			// Header bytes 6..13 hold the granule position little-endian; walking from byte 13
			// down shifts in the most significant byte first.
			for (int i = 13; i >= 6; i--) {
				granule = granule << 8 | data[page + i] & 0xff;
			}
			// Ogg writes -1 for a page on which no packet ends, so such pages leave sampleCount
			// unchanged.
			if (granule >= 0) {
				this.sampleCount = granule;
			}
			// Byte 26 is the segment count; the lacing table follows, and the page body starts
			// right after it.
			int segments = data[page + 26] & 0xff;
			int body = page + 27 + segments;
			for (int i = 0; i < segments; i++) {
				int lacing = data[page + 27 + i] & 0xff;
				packet.write(data, body, lacing);
				body += lacing;
				// A lacing value under 255 ends a packet. 255 means the packet goes on into the
				// next segment or page, so the bytes in packet carry over across pages.
				if (lacing < 255) {
					this.packets.add(packet.toByteArray());
					packet.reset();
				}
			}
			page = body;
		}
	}

	static short[] toRawSound(SoundDefinition definition, int sampleRate) {
		float[] pcm = definition.decode();
		// Output length scales by the ratio of the rates, computed in long so that the product
		// cannot overflow; for example, 44100 samples at 44100 Hz become 22050 samples at 22050
		// Hz.
		int count = (int) ((long) pcm.length * sampleRate / definition.sampleRate);
		short[] samples = new short[count];
		for (int i = 0; i < count; i++) {
			// Linear interpolation between neighbouring decoded samples: going from 11025 Hz to
			// 22050 Hz, output i = 3 reads position 1.5, half pcm[1] and half pcm[2], and past the
			// end the next sample counts as 0.
			double at = (double) i * definition.sampleRate / sampleRate;
			int index = (int) at;
			float next = index + 1 < pcm.length ? pcm[index + 1] : 0.0F;
			double value = pcm[index] + (next - pcm[index]) * (at - index);
			// Scaled to 16 bits and clamped, so values beyond ±1.0 saturate instead of wrapping.
			samples[i] = (short) Math.max(-32768, Math.min(32767, (int) (value * 32767.0)));
		}
		return samples;
	}

	// The Vorbis I decode of a one-channel stream: identification and setup headers, then each audio
	// packet's floor, residue, inverse MDCT, window and overlap-add.
	float[] decode() {
		BitReader reader = new BitReader();
		// Byte offset 11 skips the packet type, the six-byte tag and the four-byte version,
		// landing on the channel count.
		reader.setData(this.packets.get(0), 11);
		if (reader.readBitsChecked(8, -1008479519) != 1) {
			throw new IllegalStateException("only one channel is played");
		}
		this.sampleRate = reader.readBitsChecked(32, -1008479519);
		// Offset 28 skips the sample rate and the three bitrate fields; the next byte holds the
		// two block-size exponents, short first.
		reader.setData(this.packets.get(0), 28);
		int shortSize = 1 << reader.readBitsChecked(4, -1008479519);
		int longSize = 1 << reader.readBitsChecked(4, -1008479519);
		// Offset 7 skips the setup header's type byte and tag; the codebook count is stored as one
		// less than the real count.
		reader.setData(this.packets.get(2), 7);
		VectorCodec[] books = new VectorCodec[reader.readBitsChecked(8, -1008479519) + 1];
		for (int i = 0; i < books.length; i++) {
			books[i] = new VectorCodec(reader);
		}
		// The time-domain list is read and discarded; its count is also stored minus one, hence
		// the loop runs down to 0 inclusive.
		for (int i = reader.readBitsChecked(6, -1008479519); i >= 0; i--) {
			reader.readBitsChecked(16, -1008479519);
		}
		FloorDecoder[] floors = new FloorDecoder[reader.readBitsChecked(6, -1008479519) + 1];
		for (int i = 0; i < floors.length; i++) {
			if (reader.readBitsChecked(16, -1008479519) != 1) {
				throw new IllegalStateException("floor type 0");
			}
			floors[i] = new FloorDecoder(reader);
		}
		ResidueDecoder[] residues = new ResidueDecoder[reader.readBitsChecked(6, -1008479519) + 1];
		for (int i = 0; i < residues.length; i++) {
			residues[i] = new ResidueDecoder(reader);
		}
		FrameReader[] mappings = new FrameReader[reader.readBitsChecked(6, -1008479519) + 1];
		for (int i = 0; i < mappings.length; i++) {
			mappings[i] = new FrameReader(reader);
		}
		// Each mode holds a block-size flag, then 32 bits of window and transform type that are
		// skipped, then its mapping number.
		int modes = reader.readBitsChecked(6, -1008479519) + 1;
		boolean[] modeLong = new boolean[modes];
		int[] modeMapping = new int[modes];
		for (int i = 0; i < modes; i++) {
			modeLong[i] = BitReader.readSingleBitStatic(reader, (byte) 0) != 0;
			reader.readBitsChecked(32, -1008479519);
			modeMapping[i] = reader.readBitsChecked(8, -1008479519);
		}
		// Sized for two long blocks and grown to at least double whenever a block would run past
		// the end.
		float[] out = new float[longSize * 2];
		int start = 0;
		boolean firstBlock = true;
		int previous = 0;
		int first = 0;
		int end = 0;
		for (int p = 3; p < this.packets.size(); p++) {
			reader.setData(this.packets.get(p), 0);
			// A set first bit marks a packet that is not audio, so it is skipped.
			if (BitReader.readSingleBitStatic(reader, (byte) 0) != 0) {
				continue;
			}
			int mode = reader.readBitsChecked(VectorCodec.ilog(modes - 1), -1008479519);
			int n = modeLong[mode] ? longSize : shortSize;
			// Short blocks always take the full window, so the neighbour flags default to long and
			// are read only for long blocks.
			boolean previousLong = true;
			boolean nextLong = true;
			if (modeLong[mode]) {
				previousLong = BitReader.readSingleBitStatic(reader, (byte) 0) != 0;
				nextLong = BitReader.readSingleBitStatic(reader, (byte) 0) != 0;
			}
			FrameReader mapping = mappings[modeMapping[mode]];
			int submap = mapping.count > 1 ? mapping.offset : 0;
			float[] floor = new float[n / 2];
			float[] spectrum = new float[n / 2];
			// A RuntimeException here means the packet ran out of data; whatever was decoded so
			// far is kept, and the rest stays zero.
			try {
				boolean used = floors[mapping.xs[submap]].decode(reader, books, floor, n / 2);
				// The floor's result is passed inverted, so the residue decoder learns when the
				// floor reported the channel unused.
				residues[mapping.ys[submap]].decodeResidue(spectrum, n / 2, !used, reader, books);
			} catch (RuntimeException endOfPacket) {
			}
			// Scaling the residue by the floor curve gives the spectrum that is transformed back
			// to samples.
			for (int i = 0; i < n / 2; i++) {
				spectrum[i] *= floor[i];
			}
			float[] block = inverseTransform(spectrum, n);
			// A long block next to a short one narrows that side's slope to the short size, so the
			// two overlaps line up.
			window(block, n, modeLong[mode] && !previousLong ? shortSize : n, modeLong[mode] && !nextLong ? shortSize : n);
			// Block centres only rise, so the first block's centre at longSize / 2 keeps every start at 0 or
			// more; the output begins there.
			if (firstBlock) {
				firstBlock = false;
				start = longSize / 2 - n / 2;
				first = longSize / 2;
			} else {
				// Each start moves by three quarters of the previous block minus a quarter of this
				// one: a long 2048 block after another moves by 1536 - 512 = 1024, and a short 256
				// block after a long one moves by 1536 - 64 = 1472.
				start += previous * 3 / 4 - n / 4;
			}
			if (start + n > out.length) {
				out = java.util.Arrays.copyOf(out, Math.max(out.length * 2, start + n));
			}
			for (int i = 0; i < n; i++) {
				out[start + i] += block[i];
			}
			// end tracks the centre of the newest block; samples past it still wait for overlap
			// from a following block.
			end = start + n / 2;
			previous = n;
		}
		// The output runs from the first block's centre to the last block's centre and is cut to
		// sampleCount when that is shorter. With no audio packets, end and first are both 0, so
		// the result is empty.
		int length = Math.max(0, end - first);
		if (this.sampleCount > 0 && this.sampleCount < length) {
			length = (int) this.sampleCount;
		}
		return java.util.Arrays.copyOfRange(out, first, first + length);
	}

	// y[i] = sum over k of X[k] cos(2 pi / n (i + 1/2 + n/4)(k + 1/2)).
	static float[] inverseTransform(float[] spectrum, int n) {
		// The cosine table covers one full period of 4n steps: for n = 256, 2π/256·(i+½+64)(k+½)
		// equals 2π/1024·(2i+1+128)(2k+1). So the index is a·(2k+1) mod period, kept in long so
		// the product cannot overflow.
		int period = n * 4;
		double[] cos = new double[period];
		for (int i = 0; i < period; i++) {
			cos[i] = Math.cos(2.0 * Math.PI * i / period);
		}
		float[] out = new float[n];
		for (int i = 0; i < n; i++) {
			long a = 2 * i + 1 + n / 2;
			double sum = 0.0;
			for (int k = 0; k < n / 2; k++) {
				if (spectrum[k] != 0.0F) {
					sum += spectrum[k] * cos[(int) (a * (2 * k + 1) % period)];
				}
			}
			out[i] = (float) sum;
		}
		return out;
	}

	// The Vorbis window: each slope is sin(pi/2 sin^2(...)) over its own width, centred at n/4 and 3n/4.
	static void window(float[] block, int n, int left, int right) {
		// Each slope is half its block size wide and centred at a quarter or three quarters of n;
		// with n = 2048 and left = 256, the rise runs over samples 448..575 and the window is 0
		// before that.
		int leftStart = n / 4 - left / 4;
		int rightStart = n * 3 / 4 - right / 4;
		for (int i = 0; i < n; i++) {
			double w;
			if (i < leftStart || i >= rightStart + right / 2) {
				w = 0.0;
			} else if (i < leftStart + left / 2) {
				double s = Math.sin((i - leftStart + 0.5) / (left / 2) * Math.PI / 2);
				w = Math.sin(Math.PI / 2 * s * s);
			} else if (i >= rightStart) {
				double s = Math.sin((i - rightStart + 0.5) / (right / 2) * Math.PI / 2 + Math.PI / 2);
				w = Math.sin(Math.PI / 2 * s * s);
			} else {
				w = 1.0;
			}
			block[i] *= w;
		}
	}
}
