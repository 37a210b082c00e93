/*
 * countOf reads a collection's count. loadSpriteData fetches a file and decodes it with ByteUtil,
 * returning false when getFile has nothing yet, including for an out-of-range group or file.
 */
package unnamed;

public class ArchiveUtils {

	static int countOf(EntryCollection collection, byte guard) {
		return collection.count;
	}

	// Decodes a sprite file into the shared sprite arrays; false while the file is not loaded.
	static boolean loadSpriteData(Archive archive, int group, int file, int guard) {
		byte[] data = Archive.getFile(archive, group, file, guard);
		if (data == null) {
			return false;
		}
		ByteUtil.decode(data, (short) 0);
		return true;
	}
}
