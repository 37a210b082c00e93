/*
 * Compares two entries, either as plain objects or as SortEntry values with a guard argument.
 */
package unnamed;

public interface EntryComparator
{
	int compare(Object a, Object b);

	int compareEntries(SortEntry a, SortEntry b, int guard);
}
