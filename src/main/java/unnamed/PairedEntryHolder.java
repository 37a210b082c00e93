/*
 * Two shared IntegerNode instances, both created with 0.
 */
package unnamed;

public class PairedEntryHolder {
	static IntegerNode entry = new IntegerNode(0);
	static IntegerNode laterEntry = new IntegerNode(0);
}
