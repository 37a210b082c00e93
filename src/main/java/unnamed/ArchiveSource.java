/*
 * Reads and writes keyed entries for one archive. Both methods lock on the data file, which may be
 * shared, so a seek and its read or write are never interleaved with another store's. write
 * appends the bytes, then records their offset and length under the key. read checks both the
 * record and the data bounds before reading and gives null on any failure.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * One archive's store on disk: entries are appended to the shared data file, and the archive's
 * index file holds, per key, the entry's offset (long) and length (int); length 0 is no entry.
 */
public class ArchiveSource {

	/**
	 * 8 bytes of offset plus 4 of length. Key 10's record starts at byte 120.
	 */
	static final int ENTRY_SIZE = 12;

	final BufferedFile dataFile;
	final BufferedFile indexFile;

	ArchiveSource(BufferedFile dataFile, File indexPath) throws IOException {
		this.dataFile = dataFile;
		this.indexFile = new BufferedFile(new RandomAccessStore(indexPath), 6000, 6000);
	}

	byte[] read(int key, int check) {
		synchronized (dataFile) {
			try {
				// The long cast keeps large keys from overflowing int. A key whose record would
				// lie past the end of the index means no entry.
				if ((long) (key + 1) * ENTRY_SIZE > indexFile.length()) {
					return null;
				}
				byte[] entry = new byte[ENTRY_SIZE];
				BufferedFile.seek(indexFile, (long) key * ENTRY_SIZE);
				indexFile.readRange(entry, 0, ENTRY_SIZE);
				// The low half is masked so that its sign bit does not fill the upper 32 bits.
				long offset = (long) Compression.readInt(entry, 0) << 32 | Compression.readInt(entry, 4) & 0xffffffffL;
				int length = Compression.readInt(entry, 8);
				// A length of zero or less, or a range past the end of the data file, gives null
				// instead of a short or failed read.
				if (length <= 0 || offset + length > dataFile.length()) {
					return null;
				}
				byte[] data = new byte[length];
				BufferedFile.seek(dataFile, offset);
				dataFile.readRange(data, 0, length);
				return data;
			} catch (IOException e) {
				return null;
			}
		}
	}

	boolean write(int key, byte[] data) {
		synchronized (dataFile) {
			try {
				// Data is always appended. Writing a key again repoints its record and leaves the
				// old bytes in place.
				long offset = dataFile.length();
				BufferedFile.seek(dataFile, offset);
				dataFile.writeInternal(data, 0, data.length, 1989573126);
				// The data is flushed before the index record is written, so it is written out
				// before its record.
				dataFile.flushBuffer();
				byte[] entry = new byte[ENTRY_SIZE];
				for (int i = 0; i < 8; i++) {
					// The offset and length are written most significant byte first.
					entry[i] = (byte) (offset >>> 56 - i * 8);
				}
				for (int i = 0; i < 4; i++) {
					entry[8 + i] = (byte) (data.length >>> 24 - i * 8);
				}
				BufferedFile.seek(indexFile, (long) key * ENTRY_SIZE);
				indexFile.writeInternal(entry, 0, ENTRY_SIZE, 1989573126);
				indexFile.flushBuffer();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
	}
}
