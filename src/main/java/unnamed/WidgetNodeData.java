/*
 * Holds a widget id, a modal mode and a hidden flag behind the WidgetNode interface; both getters
 * return their stored int multiplied by a constant instead of the raw field.
 */
package unnamed;

import net.runelite.api.WidgetNode;

public class WidgetNodeData extends BaseState implements WidgetNode {
    int widgetId;
    public static final int MODAL_FLAG = 32768;
    boolean hidden = false;
    static WidgetCache widgetCache;
    int modalMode;
    static WidgetSource widgetSource;

    WidgetNodeData() {
    }

    @Override
    public int getModalMode() {
        return this.modalMode * -1973101899;
    }

    @Override
    public int getId() {
        return this.widgetId * -993511513;
    }
}
