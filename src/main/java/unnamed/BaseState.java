/*
 * Routes both release and remove to Node's own unlink, which takes the node out of its list.
 */
package unnamed;

/**
 * A node that can take itself out of the list that holds it.
 */
public class BaseState extends Node {

	// Node's own unlink: a subclass whose unlink() calls remove() would otherwise loop.
	public void remove() {
		super.unlink();
	}

	public void release(int guard) {
		this.remove();
	}
}
