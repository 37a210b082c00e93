/*
 * The constructor copies the seed into results and calls init, which scrambles the seed into
 * memory and fills the first block of 256 outputs. nextKey hands these out from index 255 down to
 * 0 and calls generate for a fresh block when they run out. peekKey returns the value nextKey
 * would give next, without using it up. Both sides must seed with the same keys and draw in the
 * same order, or their streams drift apart.
 */
package unnamed;

// An ISAAC generator seeded from the key array; each packet side keeps one and the peer keeps its twin.
public class KeyStream
{
	/**
	 * results holds the seed until init has run, then the current block of outputs; memory is the
	 * 256-word internal state.
	 */
	final int[] results = new int[256];
	final int[] memory = new int[256];
	int a;
	int b;
	int c;
	/**
	 * count is how many outputs of the current block are still unused; 256 means the block is
	 * fresh.
	 */
	int count;

	public KeyStream(int[] keys)
	{
		// A seed longer than 256 ints throws; a shorter one leaves the rest of results as zero.
		System.arraycopy(keys, 0, this.results, 0, keys.length);
		this.init();
	}

	public int nextKey(int guard)
	{
		// At count 0 a new block is made and results[255] is returned; otherwise count drops
		// first, so starting from 256 the first call returns results[255].
		if (this.count-- == 0)
		{
			this.generate();
			this.count = 255;
		}
		return this.results[this.count];
	}

	public static int peekKey(KeyStream stream, int guard)
	{
		if (stream.count == 0)
		{
			stream.generate();
			// Setting 256 here, not 255, leaves the new block unused, so the next nextKey returns
			// this same results[255].
			stream.count = 256;
		}
		return stream.results[stream.count - 1];
	}

	void generate()
	{
		// c counts the blocks made so far and is added into b before each pass.
		this.b += ++this.c;
		for (int i = 0; i < 256; ++i)
		{
			int x = this.memory[i];
			switch (i & 3)
			{
				case 0:
					this.a ^= this.a << 13;
					break;
				case 1:
					this.a ^= this.a >>> 6;
					break;
				case 2:
					this.a ^= this.a << 2;
					break;
				default:
					this.a ^= this.a >>> 16;
			}
			// Each step mixes in the word half the table away (i + 128) and a word picked by bits
			// of the old value, then writes its output to results[i].
			this.a += this.memory[i + 128 & 255];
			int y = this.memory[(x >>> 2) & 255] + this.a + this.b;
			this.memory[i] = y;
			this.b = this.memory[(y >>> 10) & 255] + x;
			this.results[i] = this.b;
		}
	}

	void init()
	{
		int[] v = new int[8];
		java.util.Arrays.fill(v, 0x9e3779b9);
		for (int i = 0; i < 4; ++i)
		{
			mix(v);
		}
		// Pass 0 adds the seed into the state; pass 1 adds the memory from the first pass back in.
		for (int pass = 0; pass < 2; ++pass)
		{
			int[] source = pass == 0 ? this.results : this.memory;
			for (int i = 0; i < 256; i += 8)
			{
				for (int j = 0; j < 8; ++j)
				{
					v[j] += source[i + j];
				}
				mix(v);
				System.arraycopy(v, 0, this.memory, i, 8);
			}
		}
		// init ends by making the first block, and count 256 makes nextKey start at results[255].
		this.generate();
		this.count = 256;
	}

	static void mix(int[] v)
	{
		v[0] ^= v[1] << 11;
		v[3] += v[0];
		v[1] += v[2];
		v[1] ^= v[2] >>> 2;
		v[4] += v[1];
		v[2] += v[3];
		v[2] ^= v[3] << 8;
		v[5] += v[2];
		v[3] += v[4];
		v[3] ^= v[4] >>> 16;
		v[6] += v[3];
		v[4] += v[5];
		v[4] ^= v[5] << 10;
		v[7] += v[4];
		v[5] += v[6];
		v[5] ^= v[6] >>> 4;
		v[0] += v[5];
		v[6] += v[7];
		v[6] ^= v[7] << 8;
		v[1] += v[6];
		v[7] += v[0];
		v[7] ^= v[0] >>> 9;
		v[2] += v[7];
		v[0] += v[1];
	}
}
