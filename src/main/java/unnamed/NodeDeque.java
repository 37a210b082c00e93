/*
 * A circular list in which the sentinel stands for both ends; an empty deque has the sentinel
 * pointing at itself. walk, shared with NodeDeques, returns a node and moves cursor one step
 * forward or back, so first/next and last/previous iterate without touching links directly.
 */
package unnamed;

import net.runelite.api.Deque;

/**
 * A deque of nodes around a sentinel, with a cursor for walking it either way.
 */
public class NodeDeque implements Deque {

	final Node sentinel = new Node();

	Node cursor;

	public NodeDeque() {
		this.sentinel.next = this.sentinel;
		this.sentinel.previous = this.sentinel;
	}

	public void addLast(Node node) {
		// A node still linked into another list is taken out first, so each node lives in one list
		// at a time.
		if (node.previous != null) {
			node.unlink();
		}
		// Links the node just before the sentinel, which makes it the tail.
		node.previous = this.sentinel.previous;
		node.next = this.sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	public Node first() {
		return NodeDeques.first(this);
	}

	public Node head() {
		return NodeDeques.first(this);
	}

	public void reset() {
		// Unlinks from the front until only the sentinel remains, leaving every removed node with
		// null links.
		while (this.sentinel.next != this.sentinel) {
			this.sentinel.next.unlink();
		}
	}

	static Node last(NodeDeque deque) {
		return walk(deque, deque.sentinel.previous, false);
	}

	static Node previous(NodeDeque deque) {
		return walk(deque, deque.cursor, false);
	}

	static Node walk(NodeDeque deque, Node node, boolean forward) {
		// Reaching the sentinel means the walk has passed an end. The cursor is cleared so that
		// further next or previous calls also return null.
		if (node == null || node == deque.sentinel) {
			deque.cursor = null;
			return null;
		}
		deque.cursor = forward ? node.next : node.previous;
		return node;
	}
}
