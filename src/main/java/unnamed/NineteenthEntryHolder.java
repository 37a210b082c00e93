/*
 * Holds one shared IntegerNode, created with 0.
 */
package unnamed;

public class NineteenthEntryHolder {
	static IntegerNode entry = new IntegerNode(0);
}
