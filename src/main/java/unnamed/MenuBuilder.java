/*
 * Adds one entry to client.menu by writing every parallel array at the next slot and then raising
 * the count.
 */
package unnamed;

public class MenuBuilder {

    // Adds an entry on top of the menu; a full menu takes no more.
    static void addEntry(MenuAction option, String target, int action, int identifier, int param0, int param1, int itemId, boolean forceLeftClick, int worldId, int guard) {
        MenuModel menu = client.menu;
        int slot = menu.count * -1208434705;
        if (slot >= MenuModel.CAPACITY) {
            return;
        }
        // Every array is written at the same slot, so a MenuEntry view or choose reads one
        // consistent entry.
        menu.options[slot] = option.text;
        menu.targets[slot] = target;
        menu.actions[slot] = action;
        menu.identifiers[slot] = identifier;
        menu.param0s[slot] = param0;
        menu.param1s[slot] = param1;
        menu.itemIds[slot] = itemId;
        menu.forceLeftClicks[slot] = forceLeftClick;
        menu.worldIds[slot] = worldId;
        // Clears any attachments, icons and callback left over from an earlier entry in this slot,
        // because slots are reused each time the menu is rebuilt.
        menu.attachments[slot] = null;
        menu.icons[slot] = null;
        if (menu.entries[slot] != null) {
            menu.entries[slot].callback = null;
        }
        // The count rises only after all the arrays are filled.
        menu.count = (slot + 1) * 1273909007;
    }
}
