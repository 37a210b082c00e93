/*
 * Returns the text field of the given ChunkHolder as the selected action.
 */
package unnamed;

public class WidgetActions {

    static String selectedAction(ChunkHolder widget, int guard) {
        return widget.text;
    }
}
