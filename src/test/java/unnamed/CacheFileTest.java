/*
 * Tests BufferedFile over a RandomAccessStore. Writes are held in a buffer, reads through the same
 * object already see them, and flush or flushBuffer moves them to the file on disk. The static
 * seek sets where the next read or write starts, so each read or write follows a seek unless
 * position 0 is meant.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CacheFileTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsSeePendingWritesAndGapsReadAsZeros() throws IOException {
		File path = folder.newFile();
		// Both buffer sizes are 64, larger than anything this test writes, so nothing reaches disk
		// until flushBuffer.
		BufferedFile file = new BufferedFile(new RandomAccessStore(path), 64, 64);
		BufferedFile.seek(file, 10);
		// Three bytes at offset 10. The disk file is still empty, yet length reports 13, and
		// offsets 0..9, never written, must read back as zeros.
		file.writeInternal(new byte[] {1, 2, 3}, 0, 3, 1989573126);
		assertEquals(0, path.length());
		assertEquals(13, file.length());
		byte[] read = new byte[13];
		BufferedFile.seek(file, 0);
		file.readRange(read, 0, 13);
		assertArrayEquals(new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3}, read);
		file.flushBuffer();
		assertEquals(13, path.length());
	}

	@Test
	public void writeLargerThanBufferReachesTheFile() throws IOException {
		File path = folder.newFile();
		// 16-byte buffers against a 100-byte write. After flush, a second BufferedFile on the same
		// path sees only what reached disk.
		BufferedFile file = new BufferedFile(new RandomAccessStore(path), 16, 16);
		byte[] data = new byte[100];
		for (int i = 0; i < data.length; i++) {
			// 7 is odd, so i * 7 mod 256 differs for every i below 256, and any misplaced chunk
			// changes the result; for example i = 40 stores 280 - 256 = 24.
			data[i] = (byte) (i * 7);
		}
		BufferedFile.seek(file, 0);
		file.writeInternal(data, 0, data.length, 1989573126);
		file.flush();
		BufferedFile reopened = new BufferedFile(new RandomAccessStore(path), 16, 16);
		byte[] read = new byte[100];
		BufferedFile.seek(reopened, 0);
		reopened.readRange(read, 0, 100);
		assertArrayEquals(data, read);
	}

	@Test(expected = EOFException.class)
	public void readPastTheEndFails() throws IOException {
		BufferedFile file = new BufferedFile(new RandomAccessStore(folder.newFile()), 16, 16);
		// With no seek the write covers offsets 0..3. A four-byte read from offset 2 needs bytes
		// up to offset 5, past the end at 4, so EOFException is expected.
		file.writeInternal(new byte[4], 0, 4, 1989573126);
		BufferedFile.seek(file, 2);
		file.readRange(new byte[4], 0, 4);
	}
}
