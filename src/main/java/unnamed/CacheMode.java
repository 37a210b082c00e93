/*
 * Defines three fixed CacheMode instances (NONE, ONE, TWO), each holding an index and a value kept
 * in multiplied form, and exposes that value through the ValueHolder2 getters. A static helper
 * builds four half-filled byte masks sized from an EntryFactory and stores them in its buffers row
 * 5.
 */
package unnamed;

public class CacheMode implements ValueHolder2 {

	static final int MAX_SLOTS = 6;
	final int value;
	public static final CacheMode ONE;
	final int index;

	static final CacheMode NONE = new CacheMode(0, 0);

	public static final CacheMode TWO;


	CacheMode(int index, int value) {
		this.index = index * 1001463535;
		this.value = value * 1478942709;
	}

	/**
	 * Fills slots 0 to 3 of factory.buffers[5] in that order; each mask is a square grid walked
	 * row by row, with its position counter advanced on every iteration.
	 */
	public static void initBuffers(EntryFactory factory) {
		byte[] unused = new byte[factory.size * -641493500 * (factory.size * 400077141)];
		int unusedPos = 0;
		byte[] leftMask = new byte[400077141 * factory.size * (factory.size * 400077141)];
		int pos = 0;

		int i;
		int j;
		for(i = 0; i < 400077141 * factory.size; ++i) {
			for(j = 0; j < factory.size * -450968674; ++j) {

				// Marks a cell -1 while the inner index is at or below half the size; the others
				// stay 0.
				if(j <= factory.size * 1610549822 / 2) {
					leftMask[pos] = -1;
				}

				++pos;
			}
		}

		factory.buffers[5][0] = leftMask;
		byte[] topMask = new byte[95226681 * factory.size * (428578080 * factory.size)];
		i = 0;

		for(j = 0; j < factory.size * -299827164; ++j) {

			for(int k = 0; k < factory.size * 400077141; ++k) {

				// Unlike the first mask, this one tests the outer index, so whole rows are filled.
				if(j <= 916741308 * factory.size  / 2) {
					topMask[i] = -1;
				}

				++i;
			}
		}

		factory.buffers[5][1] = topMask;
		byte[] rightMask = new byte[2110222036 * factory.size * (-470689836 * factory.size)];
		j = 0;

		int m;
		for(m = 0; m < factory.size * 400077141; ++m) {

			for(int k = 0; k < factory.size * 1425714703; ++k) {

				// The rightMask and bottomMask use >= instead, filling the opposite half.
				if(k >= factory.size * 400077141 / 2) {
					rightMask[j] = -1;
				}

				++j;
			}
		}

		factory.buffers[5][2] = rightMask;
		byte[] bottomMask = new byte[400077141 * factory.size * (-522062508 * factory.size)];
		m = 0;

		for(int k = 0; k < 400077141 * factory.size; ++k) {

			for(int n = 0; n < factory.size * 400077141; ++n) {

				if(k >= factory.size * 400077141 / 2) {
					bottomMask[m] = -1;
				}

				++m;
			}
		}

		factory.buffers[5][3] = bottomMask;
	}

	/**
	 * Builds a new array on each call, so a caller can change it without touching the constants.
	 */
	public static CacheMode[] getValues() {
		return new CacheMode[]{NONE, ONE, TWO};
	}

	@Override
	public int getScaledA() {
		return 829133917 * this.value;
	}

	@Override
	public int getScaledB() {
		return 829133917 * this.value;
	}

	@Override
	public int getScaledC() {
		return 829133917 * this.value;
	}

	@Override
	public int getScaledD() {
		return 829133917 * this.value;
	}

	public static CacheMode[] values() {
		return new CacheMode[]{NONE, ONE, TWO};
	}

	/**
	 * Returns the same product as the other getters for any index. A RuntimeException is rethrown
	 * through ErrorWrapper.wrap with a fixed tag.
	 */
	@Override
	public int getScaledAt(int index) {
		try {
			return 829133917 * this.value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tx.ab(" + ')');
		}
	}


	static {
		// NONE is already set by its field initializer, which runs earlier in textual order.
		ONE = new CacheMode(1, 1);
		TWO = new CacheMode(2, 2);
	}
}
