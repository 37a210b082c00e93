/*
 * Keeps a copy of a byte array in a direct buffer of exactly that length, and copies it back out
 * into a new array on request.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Bytes held in a direct buffer, off the heap.
 */
public class ChunkedBytes extends ByteStore {

	ByteBuffer buffer;

	void setBytes(byte[] bytes) {
		buffer = ByteBuffer.allocateDirect(bytes.length);
		buffer.put(bytes);
	}

	@Override
	void setBytes(byte[] bytes, int check) {
		setBytes(bytes);
	}

	@Override
	byte[] getBytes() {
		byte[] bytes = new byte[buffer.capacity()];
		// put left the position at the end, so it goes back to 0 before get can read from the
		// first byte.
		buffer.position(0);
		buffer.get(bytes);
		return bytes;
	}
}
