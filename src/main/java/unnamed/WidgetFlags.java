/*
 * Gets a component's flags from ArrayUtil.computeFlags, passing a fixed second argument.
 */
package unnamed;

public class WidgetFlags {

    static int of(ChunkHolder widget, int guard) {
        return ArrayUtil.computeFlags(widget, -53640346);
    }
}
