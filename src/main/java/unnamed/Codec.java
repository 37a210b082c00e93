/*
 * Declares read variants that return the decoded value as an Object, and write variants that take
 * a value and the target buffer.
 */
package unnamed;

/**
 * Reads and writes one kind of value in a buffer.
 */
public interface Codec {

	Object readArray(Buffer buffer);

	Object readArrayAlt(Buffer buffer);

	Object readArrayLimited(Buffer buffer);

	Object readArrayBounded(Buffer buffer, short check);

	void writeArrayChecked(Object value, Buffer buffer, int check);

	void writeArrayValue(Object value, Buffer buffer);
}
