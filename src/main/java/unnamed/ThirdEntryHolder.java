/*
 * Holds one shared IntegerNode, created with value 0 when the class loads.
 */
package unnamed;

public class ThirdEntryHolder {
	static IntegerNode entry = new IntegerNode(0);
}
