/*
 * Wraps one int in a Node so it can sit in the node lists; the value cannot change once the node
 * is made.
 */
package unnamed;

/**
 * A node holding one int.
 */
public class IntegerNode extends Node {

	public final int value;

	public IntegerNode(int value) {
		this.value = value;
	}
}
