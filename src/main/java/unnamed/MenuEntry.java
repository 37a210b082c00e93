/*
 * A live view of one menu slot: each getter reads the menu's array at that slot, so after a
 * rebuild it shows whichever entry now fills the slot. callback holds an optional handler, which
 * MenuBuilder clears when the slot is reused.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * One slot of the menu, read through to the menu's arrays.
 */
public class MenuEntry implements net.runelite.api.MenuEntry {
    final MenuModel menu;
    final int slot;
    Consumer<MenuEntry> callback;

    MenuEntry(MenuModel menu, int slot) {
        this.menu = menu;
        this.slot = slot;
    }

    @Override
    public String getOption() {
        return menu.options[slot];
    }

    @Override
    public String getTarget() {
        return menu.targets[slot];
    }

    @Override
    public int getIdentifier() {
        return menu.identifiers[slot];
    }

    @Override
    public int getType() {
        return menu.actions[slot];
    }

    @Override
    public int getParam0() {
        return menu.param0s[slot];
    }

    @Override
    public int getParam1() {
        return menu.param1s[slot];
    }
}
