/*
 * Builds an Entry2 from one group and file read out of both archives.
 */
package unnamed;

public class EntryFactory {

	int size;
	byte[][][] buffers;

	/**
	 * The entry for a group and file of both archives, or null while the data file is missing.
	 */
	static Entry2 create(Archive data, Archive index, int group, int file, byte check) {
		// Only the data file decides the null result. A missing index file still yields an entry,
		// carrying whatever getFile returned for it.
		byte[] bytes = Archive.getFile(data, group, file, 0);
		if (bytes == null) {
			return null;
		}
		return new Entry2(bytes, Archive.getFile(index, group, file, 0));
	}
}
