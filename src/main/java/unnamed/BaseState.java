package unnamed;

/**
 * A node that can take itself out of the list that holds it.
 */
public class BaseState extends Node {

	public void remove() {
		this.unlink();
	}

	public void release(int guard) {
		this.remove();
	}
}
