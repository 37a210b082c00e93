/*
 * Iterates an EntryCollection by index: each step updates position and looks up the node at the
 * derived index in collection.table, falling back to collection.createEntry for that index when
 * the slot is empty. hasNext compares the position term with ArchiveUtils.countOf for the
 * collection. Static forms mirror the instance methods, the mutators throw
 * UnsupportedOperationException, and one helper resets the world cursor before polling a pooled
 * entry.
 */
package unnamed;

import java.util.Iterator;

class EntryIterator implements Iterator {

	static final String TAG = "2";

	final EntryCollection collection;

	static final int bufferSize = 13;

	int position;

	static int createdCount;

	public static boolean hasNextFor(EntryIterator iterator) {
		return iterator.position * 87997625 < ArchiveUtils.countOf(iterator.collection, (byte) 8);
	}

	public static Object nextFor(EntryIterator iterator) {
		if (iterator == null) {
			iterator.hasMore();
		}

		int index = (iterator.position -= 1495365239) * 87997625 - 1;

		Node node = (Node) iterator.collection.table.get(index);

		if (node != null) {
			return node;
		} else {
			return iterator.collection.createEntry(index, 1850917223);
		}
	}

	/**
	 * position is changed before the index is derived from it, so each call advances the iteration
	 * even when createEntry then fails.
	 */
	@Override
	public Object next() {
		try {
			int index = (this.position -= 1495365239) * 87997625 - 1;

			Node node = (Node) this.collection.table.get(index);

			if (node != null) {
				return node;
			} else {
				return this.collection.createEntry(index, 1850917223);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vd.next(" + ')');
		}
	}

	/**
	 * Counts are taken from the collection on every call, so entries added between calls change
	 * when iteration stops.
	 */
	@Override
	public boolean hasNext() {
		try {
			return this.position * 87997625 < ArchiveUtils.countOf(this.collection, (byte) 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vd.hasNext(" + ')');
		}
	}

	EntryIterator(EntryCollection collection) {
		this.collection = collection;
	}

	/**
	 * Removal is rejected; the UnsupportedOperationException is wrapped with the tag
	 * "vd.remove()".
	 */
	@Override
	public void remove() {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vd.remove(" + ')');
		}
	}

	public void rejectAdd() {
		throw new UnsupportedOperationException();
	}

	public boolean hasMore() {
		return this.position * 87997625 < ArchiveUtils.countOf(this.collection, (byte) 8);
	}

	public void rejectSet() {
		throw new UnsupportedOperationException();
	}

	/**
	 * WorldEntry.cursor is set to 0 before polling, so the poll starts from a reset cursor.
	 */
	static WorldEntry resetAndLoad(byte token) {
		try {
			WorldEntry.cursor = 0;
			return LoadAction.pollPooled((byte) 59);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vd.ah(" + ')');
		}
	}

	public void rejectClear() {
		throw new UnsupportedOperationException();
	}
}
