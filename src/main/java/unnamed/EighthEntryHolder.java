/*
 * Holds one shared IntegerNode, created with value 0 and reached statically.
 */
package unnamed;

public class EighthEntryHolder {
	static IntegerNode entry = new IntegerNode(0);
}
