/*
 * Holds one shared IntegerNode, created with value 0 when the class loads.
 */
package unnamed;

public class FifthEntryHolder {
	static IntegerNode entry = new IntegerNode(0);
}
