/*
 * Zeroes client.itemSelectionState, sets SpellSelection.active to false and nulls the selected
 * spell's action and name, all in one call.
 */
package unnamed;

public class Selection {

    // Ends item and spell selection.
    static void clear(byte guard) {
        client.itemSelectionState = 0;
        SpellSelection.active = false;
        client.selectedSpellAction = null;
        client.selectedSpellName = null;
    }
}
