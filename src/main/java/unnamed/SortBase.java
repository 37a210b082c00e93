/*
 * Subclasses compare by their own key and call compareDefault to pass ties down the chain, which
 * gives 0 once the chain ends. chainComparator appends at the tail by recursing through SortBase
 * links. If a link is not a SortBase, the new comparator is dropped.
 */
package unnamed;

import java.util.Comparator;

/**
 * A sort order that hands ties to the next order in its chain.
 */
public abstract class SortBase implements Comparator {

	Comparator next;

	final void chainComparator(Comparator comparator, byte guard) {
		if (this.next == null) {
			this.next = comparator;
		} else if (this.next instanceof SortBase) {
			((SortBase) this.next).chainComparator(comparator, guard);
		}
	}

	protected final int compareDefault(Object first, Object second, byte guard) {
		return this.next == null ? 0 : this.next.compare(first, second);
	}
}
