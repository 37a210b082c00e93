/*
 * Makes the folder with any missing parents, then opens preferences plus the name plus .dat inside
 * it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class StoreFactory {

	/**
	 * Opens the store file for a name in a folder, made if missing; opening to write empties it.
	 */
	static RandomAccessStore open(String name, String dir, boolean write, byte check) throws IOException {
		File folder = new File(dir);
		folder.mkdirs();
		RandomAccessStore store = new RandomAccessStore(new File(folder, "preferences" + name + ".dat"));
		if (write) {
			// Cuts the file to zero length before the store is handed back, so a write never
			// follows old contents.
			store.file.setLength(0);
		}
		return store;
	}
}
