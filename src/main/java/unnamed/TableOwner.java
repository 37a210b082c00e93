/*
 * Holds one reference to a Table, which is null until set.
 */
package unnamed;

public class TableOwner {

	Table table;
}
