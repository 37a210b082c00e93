/*
 * Declares a byte container that subclasses fill and read back.
 */
package unnamed;

/**
 * Bytes held outside a plain array.
 */
public abstract class ByteStore {

	abstract void setBytes(byte[] bytes, int check);

	abstract byte[] getBytes();
}
