/*
 * Keeps one pending component. confirm returns true only when the same object arrives twice in a
 * row, and then it clears the pending one.
 */
package unnamed;

public class WidgetConfirm {
    static ChunkHolder pending;

    // A button with a confirm mode sends its packet on the second click in a row.
    static boolean confirm(ChunkHolder widget, int guard) {
        if (pending == widget) {
            pending = null;
            return true;
        }
        pending = widget;
        return false;
    }
}
