/*
 * Passes a comparison of two worlds straight to WorldEntry, along with the sort column and the
 * direction.
 */
package unnamed;

/**
 * Compares two worlds on one column of the world list.
 */
public class Comparator2 {

	static int compare(WorldEntry first, WorldEntry second, int sortKey, boolean descending, int guard) {
		return WorldEntry.compareWorldsByKeyC(first, second, sortKey, descending);
	}
}
