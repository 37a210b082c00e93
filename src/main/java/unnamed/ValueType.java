/*
 * The tag is stored as id, and TypeLookup finds a constant by that id.
 */
package unnamed;

/**
 * The element type of a script array, with the tag that stands for it in encoded data.
 */
public enum ValueType {
	INT(0),
	LONG(1),
	STRING(2);

	final int id;

	ValueType(int id) {
		this.id = id;
	}

	static ValueType[] values(int guard) {
		// Returns the array that values() gives, which Java copies fresh on every call.
		return values();
	}

	Object read(Buffer buffer, int guard) {
		// Any constant other than INT or LONG is read as a string.
		if (this == INT) {
			return buffer.readInt(guard);
		}
		if (this == LONG) {
			return buffer.readLong((byte) 0);
		}
		return buffer.readString((byte) 0);
	}
}
