/*
 * Keeps rows of entries and one loaded flag per row.
 */
package unnamed;

/**
 * Rows of entries, each row marked once loaded.
 */
public class Table {

	Object[][] entries;
	boolean[] loaded;

	boolean isLoaded(int row, int check) {
		// Answers false while loaded is null; otherwise row must lie inside loaded.
		return loaded != null && loaded[row];
	}
}
