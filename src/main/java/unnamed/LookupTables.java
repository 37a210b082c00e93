/*
 * Holds the archive and a Cache of tables; forId returns cached tables and builds the ones that
 * are missing.
 */
package unnamed;

/**
 * Lookup tables by id: file 0 of the table's group, loaded once.
 */
public class LookupTables {

	static Archive archive;
	static Cache cache = new Cache(64);

	static LookupTable forId(int id, byte check) {
		LookupTable table = (LookupTable) cache.get(id);
		// The file is checked before the table is built, so an id with no file returns null and is
		// not cached; each later call checks the archive again.
		if (table == null && Archive.getFile(archive, id, 0, 0) != null) {
			table = new LookupTable(archive, id);
			Cache.put(cache, table, id);
		}
		return table;
	}
}
