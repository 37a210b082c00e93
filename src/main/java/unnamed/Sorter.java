/*
 * Sorts a slice of mutually Comparable elements in place through Arrays.sort, adding one to the
 * inclusive upper bound.
 */
package unnamed;

import java.util.Arrays;

public class Sorter {

	// Sorts entries low..high inclusive by their natural order.
	static void sort(Object[] entries, int low, int high, int primaryKey, int secondaryKey, byte check) {
		Arrays.sort(entries, low, high + 1);
	}
}
