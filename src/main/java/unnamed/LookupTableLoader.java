/*
 * Passes the call on to LookupTables.forId, so it returns null for an id that has no file.
 */
package unnamed;

public class LookupTableLoader {

	static LookupTable load(int id, int check) {
		return LookupTables.forId(id, (byte) 0);
	}
}
