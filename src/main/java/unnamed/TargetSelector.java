/*
 * Puts the client into target mode by writing the spell's widget, child, item and target mask into
 * shared statics.
 */
package unnamed;

public class TargetSelector {

    // Target mode: the widget's spell waits for a target of the kinds in mask.
    static void enter(int widgetId, int child, int mask, int itemId, byte guard) {
        SpellSelection.widgetId = widgetId * -2109258899;
        client.spellChildIndex = child * 608509483;
        client.spellItemId = itemId * -516253951;
        SpellSelection.targetMask = mask;
        // Set after the other fields, so every value is in place once active reads true.
        SpellSelection.active = true;
    }
}
