/*
 * Wraps a RandomAccessFile opened read-write, which creates the file if it is missing. seek and
 * moveTo both set the position that read and write then advance from.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file on disk read and written at any position.
 */
public class RandomAccessStore {

	RandomAccessFile file;

	public RandomAccessStore(File path) throws IOException {
		file = new RandomAccessFile(path, "rw");
	}

	void seek(long position) throws IOException {
		file.seek(position);
	}

	void moveTo(long position) throws IOException {
		file.seek(position);
	}

	static int read(RandomAccessStore store, byte[] dst, int off, int len, byte check) throws IOException {
		// Returns the number of bytes actually read, which can be fewer than len, or -1 at the end
		// of the file.
		return store.file.read(dst, off, len);
	}

	void write(byte[] src, int off, int len, byte check) throws IOException {
		file.write(src, off, len);
	}

	void flush(int check) throws IOException {
		// Forces the written data out to the storage device.
		file.getFD().sync();
	}

	long length(int check) throws IOException {
		return file.length();
	}

	void close(boolean sync, int check) throws IOException {
		// With sync true, the data is forced to the device before the file closes.
		if (sync) {
			file.getFD().sync();
		}
		file.close();
	}
}
