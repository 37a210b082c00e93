/*
 * Keeps Nodes in a fixed array of buckets, each a circular doubly linked list closed by a sentinel
 * node, with the bucket chosen by masking the key. Linking appends a node at the bucket's tail
 * after taking it out of any list it was in. The lookup methods walk a bucket from its head and
 * return the first node with an equal key, and they all share the cursor field. The clearing
 * methods unlink every node but keep the sentinels, so the table can be refilled.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;

public final class NodeHashTable implements Iterable, IndexedObjectSet {

	/**
	 * A single shared iterator handed out by cachedIterator; iterator() builds a fresh one on each
	 * call.
	 */
	final NodeHashTableIterator nodeIterator;
	int bucketCount;
	/**
	 * Every lookup sets this to the node after the match, or to null when the key was not found.
	 */
	Node cursor;
	Node[] buckets;

	/**
	 * size should be a power of two, since keys are masked with size - 1. With 8 buckets, key 21
	 * lands in bucket 5, but with 6 buckets only buckets 0, 1, 4 and 5 are ever chosen.
	 */
	public NodeHashTable(int size) {
		this.bucketCount = size;
		this.buckets = new Node[size];

		for (int i = 0; i < size; ++i) {
			// each bucket is a sentinel of an empty circular list
			Node sentinel = this.buckets[i] = new Node();
			sentinel.next = sentinel;
			sentinel.previous = sentinel;
		}

		this.nodeIterator = new NodeHashTableIterator(this);
	}

	/**
	 * Resets and returns the same iterator object each time, so a second call restarts any
	 * iteration still using it.
	 */
	public Iterator cachedIterator() {
		this.nodeIterator.reset();
		return this.nodeIterator;
	}

	/**
	 * A node already in a list is unlinked first so it never sits in two lists, and inserting
	 * before the sentinel puts it at the bucket's tail. Duplicate keys are kept, and lookups then
	 * return the one linked earliest.
	 */
	public void linkNode(Node node, long key) {
		if (node.previous != null) {
			node.unlink();
		}

		// the key is masked into the bucket range
		Node bucket = this.buckets[(int) (key & (long) (this.bucketCount - 1))];
		node.previous = bucket.previous;
		node.next = bucket;
		node.previous.next = node;
		node.next.previous = node;
		node.key = key;
	}

	/**
	 * Returns the first node with the key without unlinking it, so the node stays in the table.
	 */
	public Node removeNode(long key) {
		Node bucket = this.buckets[(int) (key & (long) (this.bucketCount - 1))];

		for (this.cursor = bucket.next; this.cursor != bucket; this.cursor = this.cursor.next) {
			if (this.cursor.key == key) {
				Node found = this.cursor;
				this.cursor = this.cursor.next;
				return found;
			}
		}

		this.cursor = null;
		return null;
	}

	public static Node findInTable(NodeHashTable table, long key) {
		if (table == null) {
			return table.findBucketNode(key);
		}
		Node bucket = table.buckets[(int) (key & (long) (table.bucketCount - 1))];

		for (table.cursor = bucket.next; table.cursor != bucket; table.cursor = table.cursor.next) {
			if (table.cursor.key == key) {
				Node found = table.cursor;
				table.cursor = table.cursor.next;
				return found;
			}
		}

		table.cursor = null;
		return null;

	}

	@Override
	public Node byIndex(int index) {
		return this.get((long) index);
	}

	public Node findNode(long key) {
		Node bucket = this.buckets[(int) (key & (long) (this.bucketCount - 1))];

		for (this.cursor = bucket.next; this.cursor != bucket; this.cursor = this.cursor.next) {
			if (this.cursor.key == key) {
				Node found = this.cursor;
				this.cursor = this.cursor.next;
				return found;
			}
		}

		this.cursor = null;
		return null;
	}

	public Node findEntry(long key) {
		Node bucket = this.buckets[(int) (key & (long) (this.bucketCount - 1))];

		for (this.cursor = bucket.next; this.cursor != bucket; this.cursor = this.cursor.next) {
			if (this.cursor.key == key) {
				Node found = this.cursor;
				this.cursor = this.cursor.next;
				return found;
			}
		}

		this.cursor = null;
		return null;
	}

	public Node findItem(long key) {
		Node bucket = this.buckets[(int) (key & (long) (this.bucketCount - 1))];

		for (this.cursor = bucket.next; this.cursor != bucket; this.cursor = this.cursor.next) {
			if (this.cursor.key == key) {
				Node found = this.cursor;
				this.cursor = this.cursor.next;
				return found;
			}
		}

		this.cursor = null;
		return null;
	}

	public void linkNodeAt(Node node, long key) {
		if (node.previous != null) {
			node.unlink();
		}

		Node bucket = this.buckets[(int) (key & (long) (this.bucketCount - 1))];
		node.previous = bucket.previous;
		node.next = bucket;
		node.previous.next = node;
		node.next.previous = node;
		node.key = key;
	}

	public void clearAll() {
		for (int i = 0; i < this.bucketCount; ++i) {
			Node head = this.buckets[i];

			// Removes the head's successor repeatedly until the sentinel points to itself; the
			// loop ends only because each unlink takes the node out of this bucket.
			while (true) {
				Node node = head.next;
				if (node == head) {
					break;
				}

				node.unlink();
			}
		}

		this.cursor = null;
	}

	public static void clearAllStatic(NodeHashTable table)
	{
		if (table == null) {
			table.unlinkAll();
		}
		for (int i = 0; i < table.bucketCount; ++i) {
			Node head = table.buckets[i];

			while (true) {
				Node node = head.next;
				if (node == head) {
					break;
				}

				node.unlink();
			}
		}

		table.cursor = null;
	}

	public Node get(long key) {
		return findInTable(this, key);
	}

	public static void clearAllEntriesStatic(NodeHashTable table) {
		if (table == null) {
			table.detachAll();
		}
		for (int i = 0; i < table.bucketCount; ++i) {
			Node head = table.buckets[i];

			while (true) {
				Node node = head.next;
				if (node == head) {
					break;
				}

				node.unlink();
			}
		}

		table.cursor = null;
	}

	public void clearAllNodes() {
		for (int i = 0; i < this.bucketCount; ++i) {
			Node head = this.buckets[i];

			while (true) {
				Node node = head.next;
				if (node == head) {
					break;
				}

				node.unlink();
			}
		}

		this.cursor = null;
	}

	@Override
	public Iterator iterator() {
		return new NodeHashTableIterator(this);
	}

	public void unlinkAll() {
		for (int i = 0; i < this.bucketCount; ++i) {
			Node head = this.buckets[i];

			while (true) {
				// Removes nodes from the tail instead of the head, but the end state is the same:
				// only the sentinel remains in each bucket.
				Node node = head.previous;
				if (node == head) {
					break;
				}

				node.unlink();
			}
		}

		this.cursor = null;
	}

	public void detachAll() {
		for (int i = 0; i < this.bucketCount; ++i) {
			Node head = this.buckets[i];

			while (true) {
				Node node = head.previous;
				if (node == head) {
					break;
				}

				node.detach();
			}
		}

		this.cursor = null;
	}

	public Node findBucketNode(long key) {
		Node bucket = this.buckets[(int) (key & (long) (this.bucketCount - 1))];

		for (this.cursor = bucket.next; this.cursor != bucket; this.cursor = this.cursor.next) {
			if (this.cursor.key == key) {
				Node found = this.cursor;
				this.cursor = this.cursor.next;
				return found;
			}
		}

		this.cursor = null;
		return null;
	}
}
