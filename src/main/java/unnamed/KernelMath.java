/*
 * Builds Gaussian sample arrays and sorts paired int arrays. Three public methods each fill an
 * array of 2·radius+1 entries with Gaussian.density at the integer offsets -radius..radius. Two
 * package methods compute the normal density directly. quickSortPairs sorts a key array in
 * ascending order, applies every swap to a parallel value array, and recurses on both sides of
 * each partition.
 */
package unnamed;

public class KernelMath {
  public static final int DEFAULT_RADIUS = 6;

  /**
   * Construction always fails with an Error, so the class is used only through its static members.
   */
  KernelMath() throws Throwable {
    throw new Error();
  }

  /**
   * Normal density exp(-((x-μ)/σ)²/2)/(√(2π)·σ); for x = μ and σ = 1 it gives about 0.3989. A σ of
   * zero divides by zero.
   */
  static double gaussianPdf(double x, final double μ, final double σ) {
    return Math.exp(-(((x - μ) / σ) * ((x - μ) / σ)) / 2.0) / Math.sqrt((Math.PI * 2)) / σ;
  }

  /**
   * Index k holds the value at offset k - radius, so DEFAULT_RADIUS 6 gives 13 entries with the
   * centre at index 6. The entries are not rescaled to sum to one.
   */
  public static double[] gaussianTaps(final double μ, final double σ, final int radius) {
    final double[] taps = new double[1 + 2 * radius];
    for (int x = -radius, leftIndex = 0; x <= radius; x++, leftIndex++) taps[leftIndex] = Gaussian.density(x, μ, σ);
    return taps;
  }

  public static double[] gaussianWeights(final double μ, final double σ, final int radius) {
    final double[] weights = new double[1 + 2 * radius];
    for (int x = -radius, leftIndex = 0; x <= radius; x++, leftIndex++) weights[leftIndex] = Gaussian.density(x, μ, σ);
    return weights;
  }

  /**
   * Lomuto partition on keys[leftBound..rightBound] inclusive, swapping values in step. Callers
   * must pass -1257778455 as i, since any other value returns early or throws. Example: for keys
   * {3,1,2}, pivot 1 moves to the end, no key passes the test, and the pivot lands at index 0,
   * leaving {1,2,3}.
   */
  public static void quickSortPairs(int[] keys, int[] values, int leftBound, int rightBound, int i) {
    try {
      if (leftBound < rightBound) {
        int pivotIndex = (leftBound + rightBound) / 2;
        int pivotKey = keys[pivotIndex];
        keys[pivotIndex] = keys[rightBound];
        keys[rightBound] = pivotKey;
        int pivotValue = values[pivotIndex];
        values[pivotIndex] = values[rightBound];
        values[rightBound] = pivotValue;
        int notMax;
        // A pivot of Integer.MAX_VALUE turns the mask off, because pivotKey + 1 would wrap to
        // Integer.MIN_VALUE and reject every key.
        if (pivotKey == Integer.MAX_VALUE) {
          if (i != -1257778455) return;
          notMax = 0;
        } else {
          notMax = 1;
        }
        // keys equal to the pivot go left on odd indices only
        int jamMask = notMax;
        int storeIndex = leftBound;
        int j = leftBound;
        for (; j < rightBound; j++) {
          if (i != -1257778455) throw new IllegalStateException();
          if (keys[j] < pivotKey + (j & jamMask)) {
            if (i != -1257778455) throw new IllegalStateException();
            int tempKey = keys[j];
            keys[j] = keys[storeIndex];
            keys[storeIndex] = tempKey;
            int tempValue = values[j];
            values[j] = values[storeIndex];
            values[storeIndex++] = tempValue;
          }
        }
        // Moves the pivot from the right end into its final slot storeIndex, so both recursive
        // calls can leave it out.
        keys[rightBound] = keys[storeIndex];
        keys[storeIndex] = pivotKey;
        values[rightBound] = values[storeIndex];
        values[storeIndex] = pivotValue;
        quickSortPairs(keys, values, leftBound, storeIndex - 1, -1257778455);
        quickSortPairs(keys, values, storeIndex + 1, rightBound, -1257778455);
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "ro.as(" + ')');
    }
  }

  static double gaussianDensity(double v, double μ, double σ) {
    return Math.exp(-(((v - μ) / σ) * ((v - μ) / σ)) / 2.0) / Math.sqrt((Math.PI * 2)) / σ;
  }

  public static double[] gaussianWindow(final double μ, final double σ, final int radius) {
    final double[] window = new double[1 + 2 * radius];
    for (int x = -radius, leftIndex = 0; x <= radius; x++, leftIndex++) window[leftIndex] = Gaussian.density(x, μ, σ);
    return window;
  }
}
