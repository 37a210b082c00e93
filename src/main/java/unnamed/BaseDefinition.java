/*
 * Keeps the two links of a list entry and can take itself out.
 */
package unnamed;

/**
 * A link of a second circular list, the one the caches keep their entries in by use.
 */
public class BaseDefinition {

	public BaseDefinition previous;

	public BaseDefinition next;

	public void unlink() {
		// A null next marks the entry as unlinked, so a second call does nothing.
		if (this.next != null) {
			this.next.previous = this.previous;
			this.previous.next = this.next;
			this.previous = null;
			this.next = null;
		}
	}
}
