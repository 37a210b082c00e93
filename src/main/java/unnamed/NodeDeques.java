/*
 * Starts or continues a forward walk; next follows the cursor left by first or by the last next
 * call.
 */
package unnamed;

/**
 * Forward walks over a NodeDeque.
 */
public class NodeDeques {

	static Node first(NodeDeque deque) {
		return NodeDeque.walk(deque, deque.sentinel.next, true);
	}

	static Node next(NodeDeque deque) {
		return NodeDeque.walk(deque, deque.cursor, true);
	}
}
