/*
 * All eight plain getters return getIndexOf(0), so each gives the same number; an implementer that
 * overrides neither getIndexOf nor getScaledAt makes the two call each other until the stack
 * overflows.
 */
package unnamed;

// One id answered under the names its implementers use; each implementer overrides one name of each pair.
public interface ValueHolder2 {

	default int getIndexOf(int guard) {
		return this.getScaledAt(guard);
	}

	default int getScaledAt(int guard) {
		return this.getIndexOf(guard);
	}

	default int getIndex() {
		return this.getIndexOf(0);
	}

	default int getSortKey() {
		return this.getIndexOf(0);
	}

	default int getRank() {
		return this.getIndexOf(0);
	}

	default int getLevel() {
		return this.getIndexOf(0);
	}

	default int getScaledA() {
		return this.getIndexOf(0);
	}

	default int getScaledB() {
		return this.getIndexOf(0);
	}

	default int getScaledC() {
		return this.getIndexOf(0);
	}

	default int getScaledD() {
		return this.getIndexOf(0);
	}
}
