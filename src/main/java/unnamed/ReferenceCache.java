/*
 * A NodeDeque that hands out nodes from the front.
 */
package unnamed;

/**
 * Nodes handed out in order; index counts those taken.
 */
public class ReferenceCache extends NodeDeque {

	int index;

	void clear() {
		// Empties the deque through take, so index grows by the number of nodes removed.
		while (take() != null) {
		}
	}

	Node take() {
		Node node = this.first();
		if (node != null) {
			node.unlink();
			index++;
		}
		return node;
	}
}
