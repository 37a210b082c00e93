/*
 * A typed script array: only the backing array that matches type is used. count, stored encoded,
 * may be smaller than that array, and the rest is spare room. ensureCapacity grows the array,
 * setAt stores a boxed value, setSize moves the end, and writeTo writes out the live part.
 */
package unnamed;

import java.util.Arrays;

/**
 * A script array: int, long or object (string) values, grown on demand. The element count is
 * stored multiplied by 1527641021 and read multiplied by -519676011.
 */
public class ObjectList {

	ValueType type;

	int count;

	int[] intValues;

	long[] longValues;

	Object[] objectValues;

	boolean mutable = true;

	ObjectList(int[] values) {
		this.type = ValueType.INT;
		this.intValues = values;
		this.count = values.length * 1527641021;
	}

	ObjectList(long[] values) {
		this.type = ValueType.LONG;
		this.longValues = values;
		this.count = values.length * 1527641021;
	}

	ObjectList(Object[] values) {
		this.type = ValueType.STRING;
		this.objectValues = values;
		this.count = values.length * 1527641021;
	}

	int size(int guard) {
		// Decodes the stored count; the constructors and setSize encode it with the matching
		// factor.
		return this.count * -519676011;
	}

	static int[] intArray(ObjectList list, int guard) {
		return list.intValues;
	}

	static long[] longArray(ObjectList list, byte guard) {
		return list.longValues;
	}

	Object[] objectArray(int guard) {
		return this.objectValues;
	}

	void ensureCapacity(int capacity, int guard) {
		if (this.type == ValueType.INT) {
			if (this.intValues.length < capacity) {
				// The array grows to at least double its length, so repeated appends rarely copy.
				// For example, length 4 asked for 5 becomes 8, while asked for 20 it becomes 20.
				this.intValues = Arrays.copyOf(this.intValues, Math.max(capacity, this.intValues.length * 2));
			}
		} else if (this.type == ValueType.LONG) {
			if (this.longValues.length < capacity) {
				this.longValues = Arrays.copyOf(this.longValues, Math.max(capacity, this.longValues.length * 2));
			}
		} else if (this.objectValues.length < capacity) {
			this.objectValues = Arrays.copyOf(this.objectValues, Math.max(capacity, this.objectValues.length * 2));
		}
	}

	void setAt(int index, Object value, int guard) {
		if (this.type == ValueType.INT) {
			// The value must be an Integer here or a Long below, or the cast throws
			// ClassCastException. A null throws NullPointerException when it is unboxed.
			this.intValues[index] = (Integer) value;
		} else if (this.type == ValueType.LONG) {
			this.longValues[index] = (Long) value;
		} else {
			this.objectValues[index] = value;
		}
	}

	// Shrinking drops the references past the new end.
	void setSize(int size, byte guard) {
		// Only object arrays hold references. Clearing the slots past the new end lets their
		// values be collected.
		if (this.objectValues != null && size < this.size(0)) {
			Arrays.fill(this.objectValues, size, this.size(0), null);
		}
		// Growing leaves the array untouched, so it must already be at least size long, through
		// ensureCapacity, before values past the old end are set or written.
		this.count = size * 1527641021;
	}

	// Layout read back by ArrayCodec.readArray: the count, the type tag, then the values.
	void writeTo(Buffer buffer, int guard) {
		int size = this.size(0);
		buffer.writeInt(size, 0);
		buffer.writeByte(this.type.id, 0);
		for (int i = 0; i < size; i++) {
			if (this.type == ValueType.INT) {
				buffer.writeInt(this.intValues[i], 0);
			} else if (this.type == ValueType.LONG) {
				// A long is written as two ints, high half first.
				buffer.writeInt((int) (this.longValues[i] >> 32), 0);
				buffer.writeInt((int) this.longValues[i], 0);
			} else {
				// Each element must be a String for the cast to succeed.
				buffer.writeString((String) this.objectValues[i], (byte) 0);
			}
		}
	}
}
