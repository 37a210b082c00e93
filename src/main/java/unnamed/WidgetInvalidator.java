/*
 * Sets client flag 2 on the given component through RenderUtil.markClientFlag.
 */
package unnamed;

public class WidgetInvalidator {

    static void invalidate(ChunkHolder widget, byte guard) {
        RenderUtil.markClientFlag(widget, (byte) 2);
    }
}
