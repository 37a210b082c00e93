/*
 * Unpacks a container in one of three ways: it copies stored bytes, inflates gzip through
 * GZIPInputStream, or runs its own bzip2 decoder. The bzip2 path shares one static Bzip2State and
 * the static tt array, so decompress locks the state for the whole decode and clears its buffers
 * afterwards. bunzip checks the stream and block headers; readBlock decodes one block's Huffman,
 * move-to-front and run-length layers and then inverts the Burrows-Wheeler transform into the
 * output; makeTables builds the canonical Huffman lookup for each coding table.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Unpacks a container: type byte (0 none, 1 bzip2, 2 gzip), payload length (int), then for a
 * packed payload the unpacked length (int, -1 if not known for bzip2), then the payload. A bzip2
 * payload is a whole bzip2 stream ("BZh" and the block size digit first); a gzip payload is a
 * whole gzip stream.
 */
public class Compression {

	static final Bzip2State state = new Bzip2State();
	static int[] tt;

	static byte[] decompress(byte[] data, int check) {
		int type = data[0] & 0xff;
		int length = readInt(data, 1);
		if (type == 0) {
			byte[] out = new byte[length];
			System.arraycopy(data, 5, out, 0, length);
			return out;
		}
		int unpacked = readInt(data, 5);
		// An unpacked length of -1 gives an empty array. For bzip2, put then grows it as bytes are
		// produced.
		byte[] out = new byte[Math.max(unpacked, 0)];
		if (type == 1) {
			synchronized (state) {
				bunzip(state, data, 9, out);
				// put may have replaced the array with a larger one, so the result is read back
				// from the state.
				out = state.outputBuffer;
				// Trims spare room left over from growth, or from a stated length larger than the
				// output actually produced.
				if (out.length != state.outPos) {
					byte[] trimmed = new byte[state.outPos];
					System.arraycopy(out, 0, trimmed, 0, state.outPos);
					out = trimmed;
				}
				// The state is static and outlives this call, so dropping these references lets
				// the input and output arrays be collected.
				state.outputBuffer = null;
				state.blockData = null;
			}
		} else if (type == 2) {
			// The stream covers only the payload, starting after the 9-byte header.
			try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data, 9, length))) {
				int done = 0;
				// Reads exactly the stated unpacked length. A stream that ends early throws, any
				// extra data is left unread, and -1 reads nothing.
				while (done < out.length) {
					int n = in.read(out, done, out.length - done);
					if (n < 0) {
						throw new RuntimeException("gzip stream ended early");
					}
					done += n;
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		} else {
			throw new RuntimeException("container type " + type);
		}
		return out;
	}

	/**
	 * Reads a big-endian int; for example, bytes 00 00 01 02 give 258.
	 */
	static int readInt(byte[] data, int at) {
		return (data[at] & 0xff) << 24 | (data[at + 1] & 0xff) << 16 | (data[at + 2] & 0xff) << 8 | data[at + 3] & 0xff;
	}

	/**
	 * Takes n bits, most significant first, adding one byte at a time. bitCount stays at most n+7,
	 * so for n up to 24 the bits still needed never shift out of the int.
	 */
	static int bits(Bzip2State s, int n) {
		while (s.bitCount < n) {
			s.bitBuffer = s.bitBuffer << 8 | s.blockData[s.readPos++] & 0xff;
			s.bitCount += 8;
		}
		s.bitCount -= n;
		return s.bitBuffer >> s.bitCount & (1 << n) - 1;
	}

	static void put(Bzip2State s, int b) {
		if (s.outPos == s.outputBuffer.length) {
			// Doubling and then adding 4096 also grows a buffer that started at length zero.
			byte[] grown = new byte[s.outputBuffer.length * 2 + 4096];
			System.arraycopy(s.outputBuffer, 0, grown, 0, s.outPos);
			s.outputBuffer = grown;
		}
		s.outputBuffer[s.outPos++] = (byte) b;
	}

	static void bunzip(Bzip2State s, byte[] data, int offset, byte[] out) {
		s.blockData = data;
		s.outputBuffer = out;
		s.readPos = offset;
		s.outPos = 0;
		s.bitBuffer = 0;
		s.bitCount = 0;
		// The first 24 bits must be the "BZh" signature.
		if (bits(s, 24) != 0x425a68) {
			throw new RuntimeException("not a bzip2 stream");
		}
		// The level digit gives the block size; for example, '9' gives 900000 entries.
		int blockSize = (bits(s, 8) - '0') * 100000;
		// tt is reused across calls and only ever grows.
		if (tt == null || tt.length < blockSize) {
			tt = new int[blockSize];
		}
		while (true) {
			int magicHigh = bits(s, 24);
			int magicLow = bits(s, 24);
			// Skips the 32-bit CRC that follows each 48-bit magic.
			bits(s, 16);
			bits(s, 16);
			// The end-of-stream magic ends decoding once all blocks are done.
			if (magicHigh == 0x177245 && magicLow == 0x385090) {
				return;
			}
			if (magicHigh != 0x314159 || magicLow != 0x265359) {
				throw new RuntimeException("bad bzip2 block");
			}
			if (bits(s, 1) != 0) {
				throw new RuntimeException("randomised bzip2 block");
			}
			// The row of the original data, which the inverse transform starts from.
			s.origPointer = bits(s, 24);
			readBlock(s, blockSize);
		}
	}

	static void readBlock(Bzip2State s, int blockSize) {
		int used = 0;
		// A 16-bit map, most significant bit first, marks which groups of 16 byte values appear.
		// Each marked group then gives its own 16-bit map; for example, 0x8000 marks only values 0
		// to 15.
		int groupsUsed = bits(s, 16);
		for (int i = 0; i < 16; i++) {
			s.inUseGroups[i] = (groupsUsed & 0x8000 >> i) != 0;
		}
		for (int i = 0; i < 256; i++) {
			s.inUse[i] = false;
		}
		for (int i = 0; i < 16; i++) {
			if (s.inUseGroups[i]) {
				int set = bits(s, 16);
				for (int j = 0; j < 16; j++) {
					if ((set & 0x8000 >> j) != 0) {
						s.inUse[i * 16 + j] = true;
						// Used byte values are listed in ascending order, so symbol indices stay
						// dense.
						s.seqToUnseqMap[used++] = (byte) (i * 16 + j);
					}
				}
			}
		}
		// Two run symbols, used-1 move-to-front positions and one end-of-block symbol add up to
		// used+2.
		int alphaSize = used + 2;
		int groups = bits(s, 3);
		int selectors = bits(s, 15);
		// The counts are checked against the state's limits before they index its tables.
		if (groups < 2 || groups > s.GROUP_COUNT || selectors < 1 || selectors > s.MAX_INPUT_SIZE) {
			throw new RuntimeException("bad bzip2 tables");
		}
		for (int i = 0; i < selectors; i++) {
			int j = 0;
			// Each selector is unary-coded: it is the count of 1 bits before a 0.
			while (bits(s, 1) != 0) {
				j++;
			}
			s.inputBuffer[i] = (byte) j;
		}
		// Undoes move-to-front on the selectors: value v picks the table at position v and moves
		// it to the front. For example, starting from 0..5, values 2 then 2 pick table 2 and then
		// table 1.
		byte[] order = {0, 1, 2, 3, 4, 5};
		for (int i = 0; i < selectors; i++) {
			int v = s.inputBuffer[i];
			byte picked = order[v];
			for (; v > 0; v--) {
				order[v] = order[v - 1];
			}
			order[0] = picked;
			s.selectorBuffer[i] = picked;
		}
		for (int t = 0; t < groups; t++) {
			// Lengths are delta-coded from a 5-bit start and carry over between symbols. Each 1
			// bit is followed by a bit giving +1 for 0 or -1 for 1, and a 0 bit ends that symbol's
			// length.
			int length = bits(s, 5);
			for (int i = 0; i < alphaSize; i++) {
				while (bits(s, 1) != 0) {
					length += bits(s, 1) == 0 ? 1 : -1;
				}
				s.lengths[t][i] = (byte) length;
			}
			makeTables(s, t, alphaSize);
		}
		// The move-to-front list starts as the identity. unzftab counts each output byte for the
		// inverse transform.
		for (int i = 0; i < 256; i++) {
			s.mtfBuffer[i] = (byte) i;
			s.unzftab[i] = 0;
		}
		int endOfBlock = used + 1;
		int count = 0;
		int selector = 0;
		int group = -1;
		int left = 0;
		int run = 0;
		int runWeight = 1;
		while (true) {
			if (left == 0) {
				group = s.selectorBuffer[selector++];
				// Each selector covers BLOCK_SIZE_LIMIT symbols before the next selector picks a
				// new table.
				left = s.BLOCK_SIZE_LIMIT;
			}
			left--;
			// Decoding starts at the table's shortest code length and adds one bit while the code
			// exceeds that length's limit. Any code longer than 20 bits is rejected.
			int length = s.groupSizes[group];
			int code = bits(s, length);
			while (code > s.limit[group][length]) {
				if (++length > 20) {
					throw new RuntimeException("bad bzip2 code");
				}
				code = code << 1 | bits(s, 1);
			}
			int symbol = s.perm[group][code - s.base[group][length]];
			// Symbols 0 and 1 build a run length in bijective base 2: symbol 0 adds the weight,
			// symbol 1 adds twice the weight, and the weight then doubles. For example, 1 then 0
			// gives 2 + 2 = 4.
			if (symbol <= 1) {
				run += runWeight << symbol;
				runWeight <<= 1;
				continue;
			}
			// A finished run repeats the byte at the front of the list, mapped back to its real
			// value, and does not change the list.
			if (run > 0) {
				int b = s.seqToUnseqMap[s.mtfBuffer[0] & 0xff] & 0xff;
				s.unzftab[b] += run;
				// This keeps writes inside tt, which holds one block.
				if (count + run > blockSize) {
					throw new RuntimeException("bzip2 block too long");
				}
				for (; run > 0; run--) {
					tt[count++] = b;
				}
				runWeight = 1;
			}
			if (symbol == endOfBlock) {
				break;
			}
			// Symbol k stands for list position k-1, and that entry moves to the front.
			int v = symbol - 1;
			byte moved = s.mtfBuffer[v];
			for (; v > 0; v--) {
				s.mtfBuffer[v] = s.mtfBuffer[v - 1];
			}
			s.mtfBuffer[0] = moved;
			int b = s.seqToUnseqMap[moved & 0xff] & 0xff;
			s.unzftab[b]++;
			if (count >= blockSize) {
				throw new RuntimeException("bzip2 block too long");
			}
			tt[count++] = b;
		}
		// After this loop, cumulativeCounts[b] is the number of bytes with a lower value, which is
		// the first sorted row for byte b.
		s.cumulativeCounts[0] = 0;
		for (int i = 0; i < 256; i++) {
			s.cumulativeCounts[i + 1] = s.cumulativeCounts[i] + s.unzftab[i];
		}
		// Builds the inverse-transform links in place. Each entry keeps its byte in the low 8
		// bits, and i is stored in the upper bits of byte b's next sorted slot.
		for (int i = 0; i < count; i++) {
			int b = tt[i] & 0xff;
			tt[s.cumulativeCounts[b]++] |= i << 8;
		}
		// Following the links from origPointer yields the block's bytes in their original order.
		int position = tt[s.origPointer] >> 8;
		int last = -1;
		int same = 0;
		for (int i = 0; i < count; i++) {
			position = tt[position];
			int b = position & 0xff;
			position >>= 8;
			// After four equal bytes, the next byte is a repeat count from 0 to 255. For example,
			// A A A A then 3 outputs seven A's, and the count starts fresh afterwards.
			if (same == 4) {
				for (int r = 0; r < b; r++) {
					put(s, last);
				}
				same = 0;
				last = -1;
				continue;
			}
			put(s, b);
			same = b == last ? same + 1 : 1;
			last = b;
		}
	}

	/**
	 * Builds canonical Huffman tables for table t. perm lists symbols by length and then by
	 * symbol, limit[len] is the largest code of each length, and subtracting base[len] from a code
	 * gives its index in perm.
	 */
	static void makeTables(Bzip2State s, int t, int alphaSize) {
		int min = 32;
		int max = 0;
		for (int i = 0; i < alphaSize; i++) {
			min = Math.min(min, s.lengths[t][i]);
			max = Math.max(max, s.lengths[t][i]);
		}
		int[] perm = s.perm[t];
		int[] base = s.base[t];
		int[] limit = s.limit[t];
		int p = 0;
		for (int length = min; length <= max; length++) {
			for (int i = 0; i < alphaSize; i++) {
				if (s.lengths[t][i] == length) {
					perm[p++] = i;
				}
			}
		}
		for (int i = 0; i < 23; i++) {
			base[i] = 0;
			limit[i] = 0;
		}
		// base[len+1] first counts the symbols of length len. The prefix sum then turns base[len]
		// into the number of shorter symbols.
		for (int i = 0; i < alphaSize; i++) {
			base[s.lengths[t][i] + 1]++;
		}
		for (int i = 1; i < 23; i++) {
			base[i] += base[i - 1];
		}
		int code = 0;
		// Each length's codes continue from the last code of the previous length, doubled. For
		// example, lengths 1, 2, 2 give codes 0, 10 and 11, so limit[1] is 0 and limit[2] is 3.
		for (int length = min; length <= max; length++) {
			code += base[length + 1] - base[length];
			limit[length] = code - 1;
			code <<= 1;
		}
		// base[len] becomes the first code of that length minus the number of shorter symbols. In
		// the example, base[2] is 2-1 = 1, so code 10 maps to perm[1].
		for (int length = min + 1; length <= max; length++) {
			base[length] = (limit[length - 1] + 1 << 1) - base[length];
		}
		// Decoding for this table begins at its shortest length.
		s.groupSizes[t] = min;
	}
}
