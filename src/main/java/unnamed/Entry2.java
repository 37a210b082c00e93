/*
 * Pairs two byte arrays read for the same group and file. The index array can be null, because
 * EntryFactory does not check it.
 */
package unnamed;

/**
 * A named entry: its file from the data archive and the same file from the index archive.
 */
public class Entry2 {

	final byte[] data;
	final byte[] index;

	Entry2(byte[] data, byte[] index) {
		this.data = data;
		this.index = index;
	}
}
