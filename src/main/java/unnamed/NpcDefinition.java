/*
 * Holds an NPC definition whose transforms table is indexed by variant. It also holds one static
 * slot for a pending menu click, described by PendingEntry, which copies a menu entry's fields and
 * a Consumer of MenuEntry.
 */
package unnamed;

import java.util.function.Consumer;

public class NpcDefinition {
    /**
     * Null until set, and holds at most one pending entry at a time.
     */
    static PendingEntry pendingEntry;
    int id;
    NpcDefinition[] transforms;
    int variant;

    // The definition this one shows as, picked by its variant index; null when out of range.
    NpcDefinition transform(int guard) {
        // For example, with three transforms, variant 2 gives transforms[2], while 3 or -1 gives
        // null. The transforms array itself must not be null.
        return variant >= 0 && variant < transforms.length ? transforms[variant] : null;
    }

    // The entry the host asked to click when it is not in the menu any more.
    static class PendingEntry {
        int actionType;
        int identifier;
        String option;
        String target;
        int param0;
        int param1;
        int itemId;
        int worldId;
        Consumer<MenuEntry> clickCallback;

        int actionType() {
            return actionType;
        }

        int identifier() {
            return identifier;
        }

        String option() {
            return option;
        }

        String target() {
            return target;
        }

        int param0() {
            return param0;
        }

        int param1() {
            return param1;
        }

        int itemId() {
            return itemId;
        }

        int worldId() {
            return worldId;
        }
    }
}
