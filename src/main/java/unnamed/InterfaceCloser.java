/*
 * Closes every open interface except the root group, then drops the components whose group is no
 * longer open.
 */
package unnamed;

public class InterfaceCloser {

    // Closes the open interfaces other than the root one.
    static void close(int guard) {
        ComponentTypes.components.open.keySet().removeIf(id -> id != client.rootGroupId * -1735642619);
        // This runs after the prune above, so a component stays only if its group, the high 16
        // bits of its id, is still open; for example, id 0x00050003 belongs to group 5.
        ComponentTypes.components.byId.keySet().removeIf(id -> !ComponentTypes.components.open.containsKey(id >>> 16));
    }
}
