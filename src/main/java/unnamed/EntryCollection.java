/*
 * Keeps nodes in a hash map keyed by boxed index. createEntry always makes a fresh Node and stores
 * it, replacing any node already at that index.
 */
package unnamed;

import java.util.HashMap;

/**
 * A fixed number of entries by index; an index never stored gets a plain node made on demand.
 */
public class EntryCollection {
	final HashMap table = new HashMap();
	final int count;

	EntryCollection(int count) {
		this.count = count;
	}

	Object createEntry(int index, int guard) {
		Node node = new Node();
		table.put(index, node);
		return node;
	}
}
