/*
 * Looks nodes up by integer index in a HashMap; an index never stored gives null.
 */
package unnamed;

import java.util.HashMap;

public class NodeTable {
    final HashMap<Integer, Node> nodes = new HashMap<>();

    static Node get(NodeTable table, int index) {
        return table.nodes.get(index);
    }
}
