/*
 * One link in a comparator chain built on SortBase.
 */
package unnamed;

/**
 * Orders entries with a world (online, as the orders before it in a chain read it) before those
 * without, or after them when descending; hands the other pairs to the next order in its chain.
 */
public class OnlineComparator extends SortBase {

	final boolean ascending;

	public OnlineComparator(boolean ascending) {
		this.ascending = ascending;
	}

	@Override
	public int compare(Object first, Object second) {
		// A world of zero counts as offline.
		boolean online = ((Layout) first).getWorld() != 0;
		if (online == (((Layout) second).getWorld() != 0)) {
			// Pairs that are both online or both offline are passed on to compareDefault.
			return this.compareDefault(first, second, (byte) 0);
		}
		// For example, with ascending true, an online first and an offline second give online ==
		// ascending, so -1 puts the first ahead.
		return online == this.ascending ? -1 : 1;
	}
}
