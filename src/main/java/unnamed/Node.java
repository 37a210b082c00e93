/*
 * The base link for the deques, queues and tables here: a node knows its key and both neighbours,
 * and can take itself out of the list that holds it.
 */
package unnamed;

/**
 * A link of a circular doubly linked list headed by a sentinel, with the key it is stored under.
 */
public class Node {

	public long key;

	public Node previous;

	public Node next;

	public void unlink() {
		// A node with no previous link is in no list, so unlinking twice does nothing. Both links
		// are cleared so the node can be added to another list.
		if (this.previous != null) {
			this.previous.next = this.next;
			this.next.previous = this.previous;
			this.next = null;
			this.previous = null;
		}
	}

	public void detach() {
		this.unlink();
	}
}
