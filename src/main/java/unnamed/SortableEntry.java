/*
 * Wraps two ValueComparator names for the RuneLite Nameable interface. getName and toString read
 * the current key's name, and getPrevName reads the secondary key's name, or null when there is
 * none. compareTo defers to ValueComparator.compareTo on the keys, so entries sort by their
 * current key.
 */
package unnamed;

import net.runelite.api.Nameable;

/**
 * An entry of a name-keyed table: its current name and the name it had before.
 */
public class SortableEntry implements Nameable, Comparable {
	ValueComparator key;
	ValueComparator secondaryKey;
	int index;
	static String worldListUrl;

	final void setKeys(ValueComparator key, ValueComparator secondaryKey, byte guard) {
		// A null key is refused at once, because getName, toString and compareTo all dereference
		// it; secondaryKey may be null.
		if (key == null) {
			throw new NullPointerException();
		}
		this.key = key;
		this.secondaryKey = secondaryKey;
	}

	void setIndex(int index) {
		this.index = index;
	}

	public ValueComparator getKey() {
		return this.key;
	}

	ValueComparator getSortValue(byte guard) {
		return this.key;
	}

	@Override
	public String getName() {
		return this.key.name;
	}

	@Override
	public String getPrevName() {
		return this.secondaryKey == null ? null : this.secondaryKey.name;
	}

	@Override
	public String toString() {
		return this.key.name;
	}

	@Override
	public int compareTo(Object other) {
		return this.key.compareTo(((SortableEntry) other).key);
	}
}
