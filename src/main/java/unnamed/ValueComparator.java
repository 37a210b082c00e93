/*
 * Wraps a name so that lists can compare it. Spacing and case do not matter: Bob Smith and bob
 * smith compare, test and hash as the same key.
 */
package unnamed;

/**
 * A player name as the lists key it: the name as given and its normalised form, which equality,
 * hashing and ordering use.
 */
public class ValueComparator implements Comparable {
	final String name;
	final String normalized;

	public ValueComparator(String name, NameCodec codec) {
		this.name = name;
		// Null, blank or overlong input leaves normalized null, which makes the name invalid.
		this.normalized = TextUtil.normalizeName(name, 0);
	}

	public boolean isValid(byte guard) {
		return this.normalized != null;
	}

	static int compareValues(ValueComparator first, ValueComparator second, short guard) {
		return first.compareTo(second);
	}

	@Override
	public int compareTo(Object other) {
		// An argument that is not a ValueComparator throws ClassCastException.
		String otherName = ((ValueComparator) other).normalized;
		if (this.normalized == null) {
			// Invalid names sort before valid ones and compare equal to each other.
			return otherName == null ? 0 : -1;
		}
		return otherName == null ? 1 : this.normalized.compareTo(otherName);
	}

	@Override
	public boolean equals(Object other) {
		// This side must have a normalised form, so an invalid name equals nothing, not even
		// itself.
		return other instanceof ValueComparator && this.normalized != null && this.normalized.equals(((ValueComparator) other).normalized);
	}

	@Override
	public int hashCode() {
		// Invalid names hash to 0, and valid ones hash as their normalised string.
		return this.normalized == null ? 0 : this.normalized.hashCode();
	}

	@Override
	public String toString() {
		return this.name;
	}
}
