/*
 * Returns the deque's next node by passing the call on to NodeDeques.next.
 */
package unnamed;

public class LinkedIter {

	static Node next(NodeDeque deque) {
		return NodeDeques.next(deque);
	}
}
