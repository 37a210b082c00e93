/*
 * The constructor reads the floor setup from a bit stream once: the partition classes, each
 * class's dimension, subclass bits, master and subclass books, a multiplier, and the x positions
 * of every point. decode then runs per packet with the shared codebooks. It reads raw y values,
 * predicts each point from its nearest neighbours placed before it, draws straight segments
 * between the used points in x order, and maps the curve through INVERSE_DB into out.
 */
package unnamed;

// A Vorbis floor of type 1: per packet, a curve of line segments through decoded points that scales the spectrum.
public class FloorDecoder {

	/**
	 * The y range for multipliers 1 to 4, indexed by multiplier - 1. Range times multiplier stays
	 * near 256: 256, 256, 258 and 256.
	 */
	static final int[] RANGES = {256, 128, 86, 64};

	/**
	 * 256 gains, filled once by the static block, rising from 1.0649863e-07 at index 0 to 1.0 at
	 * index 255.
	 */
	static final float[] INVERSE_DB = new float[256];

	int[] partitionClasses;

	int[] classDimensions;

	int[] classSubclasses;

	int[] classMasterbooks;

	int[][] subclassBooks;

	int multiplier;

	int[] xs;

	FloorDecoder(BitReader reader) {
		int partitions = reader.readBitsChecked(5, -1008479519);
		this.partitionClasses = new int[partitions];
		int classes = 0;
		for (int i = 0; i < partitions; i++) {
			this.partitionClasses[i] = reader.readBitsChecked(4, -1008479519);
			// The class count is one past the largest class number seen, so classes no partition
			// uses still get arrays.
			classes = Math.max(classes, this.partitionClasses[i] + 1);
		}
		this.classDimensions = new int[classes];
		this.classSubclasses = new int[classes];
		this.classMasterbooks = new int[classes];
		this.subclassBooks = new int[classes][];
		for (int c = 0; c < classes; c++) {
			this.classDimensions[c] = reader.readBitsChecked(3, -1008479519) + 1;
			this.classSubclasses[c] = reader.readBitsChecked(2, -1008479519);
			if (this.classSubclasses[c] != 0) {
				this.classMasterbooks[c] = reader.readBitsChecked(8, -1008479519);
			}
			// Each class has 2^subclass-bits books, each stored minus one, so a stored 0 becomes
			// -1, meaning no book, and that dimension decodes as 0.
			this.subclassBooks[c] = new int[1 << this.classSubclasses[c]];
			for (int j = 0; j < this.subclassBooks[c].length; j++) {
				this.subclassBooks[c][j] = reader.readBitsChecked(8, -1008479519) - 1;
			}
		}
		this.multiplier = reader.readBitsChecked(2, -1008479519) + 1;
		int rangeBits = reader.readBitsChecked(4, -1008479519);
		// Two fixed endpoints plus one point per partition dimension. Example: partitions whose
		// classes have dimensions 2 and 3 give 7 points.
		int values = 2;
		for (int i = 0; i < partitions; i++) {
			values += this.classDimensions[this.partitionClasses[i]];
		}
		this.xs = new int[values];
		// xs[0] stays 0 and xs[1] is the full range 2^rangeBits; for example, rangeBits 7 gives
		// 128.
		this.xs[1] = 1 << rangeBits;
		for (int i = 0, k = 2; i < partitions; i++) {
			for (int j = 0; j < this.classDimensions[this.partitionClasses[i]]; j++) {
				this.xs[k++] = reader.readBitsChecked(rangeBits, -1008479519);
			}
		}
	}

	// Decodes this packet's floor into out[0..n); false when the floor is unused and the channel silent.
	boolean decode(BitReader reader, VectorCodec[] books, float[] out, int n) {
		// A zero flag bit means there is no floor in this packet, and out is left untouched.
		if (BitReader.readSingleBitStatic(reader, (byte) 0) == 0) {
			return false;
		}
		int range = RANGES[this.multiplier - 1];
		int bits = VectorCodec.ilog(range - 1);
		int values = this.xs.length;
		int[] ys = new int[values];
		ys[0] = reader.readBitsChecked(bits, -1008479519);
		ys[1] = reader.readBitsChecked(bits, -1008479519);
		for (int i = 0, offset = 2; i < this.partitionClasses.length; i++) {
			int c = this.partitionClasses[i];
			int subBits = this.classSubclasses[c];
			// With subclass bits, the master book gives one packed value whose low bits pick each
			// dimension's book in turn. With none, the mask is 0, so book 0 of the class serves
			// every dimension.
			int value = subBits > 0 ? books[this.classMasterbooks[c]].decodeClass(reader) : 0;
			for (int j = 0; j < this.classDimensions[c]; j++) {
				int book = this.subclassBooks[c][value & (1 << subBits) - 1];
				value >>>= subBits;
				ys[offset++] = book >= 0 ? books[book].decodeClass(reader) : 0;
			}
		}
		boolean[] used = new boolean[values];
		int[] finals = new int[values];
		used[0] = used[1] = true;
		finals[0] = ys[0];
		finals[1] = ys[1];
		for (int i = 2; i < values; i++) {
			int low = 0;
			int high = 1;
			// The neighbours are the nearest points left and right of xs[i] among the points
			// before it, starting from endpoints 0 and 1.
			for (int j = 0; j < i; j++) {
				if (this.xs[j] < this.xs[i] && this.xs[j] > this.xs[low]) {
					low = j;
				}
				if (this.xs[j] > this.xs[i] && this.xs[j] < this.xs[high]) {
					high = j;
				}
			}
			int predicted = renderPoint(this.xs[low], finals[low], this.xs[high], finals[high], this.xs[i]);
			int highRoom = range - predicted;
			int lowRoom = predicted;
			// Room is twice the distance to the nearer edge of the range. Values inside it
			// alternate around the prediction; values beyond it run one way, toward the wider
			// side. Example: range 256 and prediction 100 give room 200. A value of 3 gives 98, 4
			// gives 102, and 210 gives 210.
			int room = Math.min(highRoom, lowRoom) * 2;
			int value = ys[i];
			// A zero value keeps the prediction and marks no neighbour as used, so the point is
			// skipped when the curve is drawn unless a later point marks it.
			if (value == 0) {
				finals[i] = predicted;
				continue;
			}
			used[low] = used[high] = used[i] = true;
			if (value >= room) {
				finals[i] = highRoom > lowRoom ? value - lowRoom + predicted : predicted - value + highRoom - 1;
			} else {
				finals[i] = (value & 1) != 0 ? predicted - (value + 1) / 2 : predicted + value / 2;
			}
		}
		Integer[] order = new Integer[values];
		for (int i = 0; i < values; i++) {
			order[i] = i;
		}
		// The point indices are sorted by x so segments are drawn left to right. Arrays.sort on
		// objects is stable, so points with equal x keep their input order.
		java.util.Arrays.sort(order, (a, b) -> this.xs[a] - this.xs[b]);
		int[] curve = new int[n];
		int lx = 0;
		// Drawing starts at the lowest-x point, scaled by the multiplier. Unused points after it
		// are skipped, and the segment joins the next used one directly.
		int ly = finals[order[0]] * this.multiplier;
		int hx = 0;
		int hy = ly;
		for (int k = 1; k < values; k++) {
			int i = order[k];
			if (used[i]) {
				hx = this.xs[i];
				hy = finals[i] * this.multiplier;
				renderLine(lx, ly, hx, hy, curve);
				lx = hx;
				ly = hy;
			}
		}
		// If the last used point falls short of n, its y is held flat to the end of the curve.
		if (hx < n) {
			renderLine(hx, hy, n, hy, curve);
		}
		for (int x = 0; x < n; x++) {
			// Curve values are clamped to 0..255 before they index the gain table.
			out[x] = INVERSE_DB[Math.max(0, Math.min(255, curve[x]))];
		}
		return true;
	}

	/**
	 * Integer interpolation on the magnitude of dy, truncating toward y0. Example: (0,10) to (8,2)
	 * at x 3 gives 10 - 8*3/8 = 7.
	 */
	static int renderPoint(int x0, int y0, int x1, int y1, int x) {
		int dy = y1 - y0;
		int offset = Math.abs(dy) * (x - x0) / (x1 - x0);
		return dy < 0 ? y0 - offset : y0 + offset;
	}

	/**
	 * A Bresenham-style integer line that writes v[x0] up to but not including v[x1], clipped at
	 * v.length; the next segment writes x1. Example: (0,0) to (4,2) has base 0 and ady 2, and
	 * writes 0, 0, 1, 1.
	 */
	static void renderLine(int x0, int y0, int x1, int y1, int[] v) {
		int dy = y1 - y0;
		int adx = x1 - x0;
		// A segment whose x does not increase draws nothing, so two points at the same x add no
		// pixels.
		if (adx <= 0) {
			return;
		}
		int base = dy / adx;
		int sy = dy < 0 ? base - 1 : base + 1;
		int ady = Math.abs(dy) - Math.abs(base) * adx;
		int y = y0;
		int error = 0;
		if (x0 < v.length) {
			v[x0] = y;
		}
		for (int x = x0 + 1; x < x1 && x < v.length; x++) {
			error += ady;
			if (error >= adx) {
				error -= adx;
				y += sy;
			} else {
				y += base;
			}
			v[x] = y;
		}
	}

	static {
		for (int i = 0; i < 256; i++) {
			INVERSE_DB[i] = (float) (1.0649863e-07 * Math.pow(1.0649863e-07, -i / 255.0));
		}
	}
}
