/*
 * Holds the right-click menu as parallel arrays, so every field of entry i sits at index i of its
 * array. getMenuEntries wraps the live slots in MenuEntry views, and getText builds the line a
 * slot shows.
 */
package unnamed;

/**
 * The right-click menu: parallel arrays of entries, the last one added on top. count is stored
 * encoded.
 */
public class MenuModel {
    static final int CAPACITY = 500;
    int count;
    final int[] actions = new int[CAPACITY];
    final int[] identifiers = new int[CAPACITY];
    final String[] options = new String[CAPACITY];
    final String[] targets = new String[CAPACITY];
    final int[] param0s = new int[CAPACITY];
    final int[] param1s = new int[CAPACITY];
    final int[] itemIds = new int[CAPACITY];
    final int[] worldIds = new int[CAPACITY];
    final boolean[] forceLeftClicks = new boolean[CAPACITY];
    final Object[] attachments = new Object[CAPACITY];
    final Object[] icons = new Object[CAPACITY];
    final MenuEntry[] entries = new MenuEntry[CAPACITY];
    int maxWidth;
    int totalHeight;
    boolean scrollable;
    boolean open;
    int x;
    int y;

    MenuEntry[] getMenuEntries() {
        // Multiplying the stored count by this constant gives the number of live entries. The list
        // covers slots 0 up to that number, so a count above CAPACITY throws
        // ArrayIndexOutOfBoundsException.
        MenuEntry[] list = new MenuEntry[count * -1208434705];
        for (int slot = 0; slot < list.length; slot++) {
            // Each view is made once per slot and reused, so repeated calls hand back the same
            // MenuEntry objects.
            if (entries[slot] == null) {
                entries[slot] = new MenuEntry(this, slot);
            }
            list[slot] = entries[slot];
        }
        return list;
    }

    String getText(int slot, int guard) {
        // For example, option "Take" with target "Coins" gives "Take Coins", while a null or empty
        // target gives the option alone, with no trailing space.
        return targets[slot] == null || targets[slot].isEmpty() ? options[slot] : options[slot] + " " + targets[slot];
    }
}
