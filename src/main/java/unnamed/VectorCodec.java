/*
 * The constructor reads the codeword lengths, buildTree turns them into a decoding tree, and an
 * optional value table then fills vectors. decodeClass walks the tree one bit per level down to an
 * entry number, and decodeVector looks that entry up, which needs a lookup type above 0 so that
 * vectors exists.
 */
package unnamed;

// A Vorbis codebook: Huffman codewords for its entries and, with a lookup table, the vector each entry stands for.
public class VectorCodec {

	int dimensions;

	int entries;

	int[] lengths;

	// Tree nodes in pairs: a child >= 0 is a node, a child < 0 is the leaf of entry -child - 1.
	int[] tree;

	boolean[] full;

	float[][] vectors;

	VectorCodec(BitReader reader) {
		// The first 24 bits are read and dropped before the dimension count.
		reader.readBitsChecked(24, -1008479519);
		this.dimensions = reader.readBitsChecked(16, -1008479519);
		this.entries = reader.readBitsChecked(24, -1008479519);
		this.lengths = new int[this.entries];
		if (BitReader.readSingleBitStatic(reader, (byte) 0) != 0) {
			int length = reader.readBitsChecked(5, -1008479519) + 1;
			// Each pass gives the next count entries the current length, then adds one to it;
			// count takes ilog(entries - entry) bits, which is 3 bits when 5 entries remain.
			for (int entry = 0; entry < this.entries; length++) {
				int count = reader.readBitsChecked(ilog(this.entries - entry), -1008479519);
				for (int i = 0; i < count; i++) {
					this.lengths[entry++] = length;
				}
			}
		} else {
			boolean sparse = BitReader.readSingleBitStatic(reader, (byte) 0) != 0;
			for (int entry = 0; entry < this.entries; entry++) {
				// A sparse entry whose flag is 0 keeps length 0, and buildTree gives it no
				// codeword.
				if (!sparse || BitReader.readSingleBitStatic(reader, (byte) 0) != 0) {
					this.lengths[entry] = reader.readBitsChecked(5, -1008479519) + 1;
				}
			}
		}
		this.buildTree();
		int lookup = reader.readBitsChecked(4, -1008479519);
		if (lookup > 0) {
			float minimum = unpackFloat(reader.readBitsChecked(32, -1008479519));
			float delta = unpackFloat(reader.readBitsChecked(32, -1008479519));
			int valueBits = reader.readBitsChecked(4, -1008479519) + 1;
			boolean sequence = BitReader.readSingleBitStatic(reader, (byte) 0) != 0;
			// Type 1 shares one short list across all dimensions; other types read one value for
			// each entry and dimension.
			int values = lookup == 1 ? lookup1Values(this.entries, this.dimensions) : this.entries * this.dimensions;
			int[] multiplicands = new int[values];
			for (int i = 0; i < values; i++) {
				multiplicands[i] = reader.readBitsChecked(valueBits, -1008479519);
			}
			this.vectors = new float[this.entries][this.dimensions];
			for (int entry = 0; entry < this.entries; entry++) {
				float last = 0.0F;
				int divisor = 1;
				for (int i = 0; i < this.dimensions; i++) {
					// Type 1 reads the entry number as digits in base values: with 3 values and
					// entry 5, dimension 0 uses 5 % 3 = 2 and dimension 1 uses 5 / 3 % 3 = 1.
					int offset = lookup == 1 ? entry / divisor % values : entry * this.dimensions + i;
					float value = multiplicands[offset] * delta + minimum + last;
					this.vectors[entry][i] = value;
					// With the sequence flag each value adds the one before it, so the vector is a
					// running total.
					if (sequence) {
						last = value;
					}
					divisor *= values;
				}
			}
		}
	}

	// Each entry takes the lowest free codeword of its length, read most significant bit first.
	void buildTree() {
		// Node 0 is the root and is never a child, so a slot holding 0 means empty.
		this.tree = new int[2];
		this.full = new boolean[1];
		for (int entry = 0; entry < this.entries; entry++) {
			if (this.lengths[entry] > 0) {
				this.place(0, 1, this.lengths[entry], entry);
			}
		}
	}

	// Puts the leaf in the leftmost free slot at depth length below node; false when that subtree has none.
	boolean place(int node, int depth, int length, int entry) {
		boolean placed = false;
		for (int bit = 0; bit < 2 && !placed; bit++) {
			int slot = node * 2 + bit;
			if (depth == length) {
				if (this.tree[slot] == 0) {
					this.tree[slot] = -entry - 1;
					placed = true;
				}
			} else if (this.tree[slot] >= 0) {
				if (this.tree[slot] == 0) {
					// The new node takes the next node number, which is full.length, since both
					// arrays grow together: two slots and one flag per node.
					this.tree[slot] = this.full.length;
					this.tree = java.util.Arrays.copyOf(this.tree, this.tree.length + 2);
					this.full = java.util.Arrays.copyOf(this.full, this.full.length + 1);
				}
				if (!this.full[this.tree[slot]]) {
					placed = this.place(this.tree[slot], depth + 1, length, entry);
				}
			}
		}
		// Example: lengths 1, 2, 2 give codewords 0, 10 and 11, and after the third both root
		// slots are done, so the root is full.
		this.full[node] = this.done(node * 2) && this.done(node * 2 + 1);
		return placed;
	}

	boolean done(int slot) {
		// A slot is done when it holds a leaf or a node whose subtree is full.
		return this.tree[slot] < 0 || this.tree[slot] > 0 && this.full[this.tree[slot]];
	}

	int decodeClass(BitReader reader) {
		int node = 0;
		while (true) {
			int child = this.tree[node * 2 + BitReader.readSingleBitStatic(reader, (byte) 0)];
			if (child < 0) {
				return -child - 1;
			}
			if (child == 0) {
				// A 0 child is a codeword that no entry was given, reported as -1.
				return -1;
			}
			node = child;
		}
	}

	float[] decodeVector(BitReader reader) {
		return this.vectors[this.decodeClass(reader)];
	}

	static int ilog(int value) {
		// Bits needed to hold the value: ilog(5) is 3, ilog(1) is 1 and ilog(0) is 0.
		return 32 - Integer.numberOfLeadingZeros(value);
	}

	static float unpackFloat(int bits) {
		// The low 21 bits are the mantissa, the next 10 the exponent, and the top bit the sign;
		// exponent field 788 with mantissa 1 gives 1.0.
		int mantissa = bits & 0x1fffff;
		int exponent = (bits & 0x7fe00000) >>> 21;
		if (bits < 0) {
			mantissa = -mantissa;
		}
		return (float) (mantissa * Math.pow(2.0, exponent - 788));
	}

	// The greatest r with r^dimensions <= entries.
	static int lookup1Values(int entries, int dimensions) {
		// Starts from the floating-point root and corrects it by whole steps: 10 entries in 2
		// dimensions start at 3, 16 > 10 stops the rise, and 9 <= 10 keeps 3.
		int r = (int) Math.floor(Math.pow(entries, 1.0 / dimensions));
		while (Math.pow(r + 1, dimensions) <= entries) {
			r++;
		}
		while (r > 0 && Math.pow(r, dimensions) > entries) {
			r--;
		}
		return r;
	}
}
