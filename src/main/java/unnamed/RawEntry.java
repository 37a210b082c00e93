/*
 * Holds one archive file's bytes and builds a Model from them on request.
 */
package unnamed;

// The bytes of one archive file, built into a Model only when first asked for.
public class RawEntry {
	final byte[] data;

	RawEntry(byte[] data) {
		this.data = data;
	}

	static RawEntry load(Archive archive, int group, int file) {
		byte[] data = Archive.readFile(archive, group, file, 0);
		// Returns null when the archive has no data for the file.
		return data == null ? null : new RawEntry(data);
	}

	Model load(String unused) {
		// Each call builds a fresh Model from the same bytes; nothing is cached here.
		return new ModelFactory(this.data).buildModel();
	}
}
