/*
 * A Node subclass that adds nothing, used as its own node type.
 */
package unnamed;

public class EntryNode extends Node {
}
