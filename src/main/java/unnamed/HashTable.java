/*
 * Returns null for a null table; otherwise the result of NodeHashTable.findInTable.
 */
package unnamed;

public class HashTable {

	static Object lookup(NodeHashTable table, int key) {
		return table == null ? null : NodeHashTable.findInTable(table, key);
	}
}
