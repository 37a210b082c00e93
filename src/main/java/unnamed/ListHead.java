/*
 * A sentinel that starts as an empty ring pointing at itself; add puts each node right after it,
 * so the newest node comes first.
 */
package unnamed;

public class ListHead extends BaseDefinition {

	public ListHead() {
		this.next = this;
		this.previous = this;
	}

	void add(BaseDefinition node) {
		// A node already linked elsewhere is unlinked first, so it never sits in two rings at
		// once.
		if (node.next != null) {
			node.unlink();
		}
		node.next = this.next;
		node.previous = this;
		node.next.previous = node;
		this.next = node;
	}
}
