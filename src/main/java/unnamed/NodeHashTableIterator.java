/*
 * Iterates over every node in a NodeHashTable, where each bucket is the sentinel of its own
 * circular chain. hasNext moves bucket on until head is no longer that bucket's sentinel, and next
 * hands out head and steps it along the chain. The table needs at least one bucket, since reset
 * reads buckets[0].
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

// Walks every node of a NodeHashTable, bucket by bucket; remove() unlinks the last node returned.
public class NodeHashTableIterator implements Iterator {

	final NodeHashTable table;

	int bucket;

	Node head;

	Node last;

	NodeHashTableIterator(NodeHashTable table) {
		this.table = table;
		this.reset();
	}

	void reset() {
		this.bucket = 0;
		this.head = this.table.buckets[0].next;
		this.last = null;
	}

	@Override
	public boolean hasNext() {
		// A head equal to the bucket's sentinel means this chain is finished or empty.
		while (this.head == this.table.buckets[this.bucket]) {
			if (++this.bucket >= this.table.bucketCount) {
				// Bucket is clamped to the last index, so later hasNext calls return false again
				// without indexing past the array.
				this.bucket = this.table.bucketCount - 1;
				return false;
			}
			this.head = this.table.buckets[this.bucket].next;
		}
		return true;
	}

	@Override
	public Object next() {
		if (!this.hasNext()) {
			throw new NoSuchElementException();
		}
		this.last = this.head;
		this.head = this.head.next;
		return this.last;
	}

	@Override
	public void remove() {
		// Because head has already moved past last, unlinking it leaves the walk intact. remove
		// needs a preceding next: last is cleared, so a second remove throws NullPointerException.
		this.last.unlink();
		this.last = null;
	}
}
