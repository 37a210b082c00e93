/*
 * Passes the entries, range, columns and orders unchanged to WorldEntry.partitionWorlds, which
 * does all the work.
 */
package unnamed;

/**
 * Sorts a range of the world list by up to four columns.
 */
public class WorldSorter {

	static void sortWorldArray(WorldEntry[] entries, int low, int high, int[] columns, int[] orders, byte guard) {
		WorldEntry.partitionWorlds(entries, low, high, columns, orders);
	}
}
