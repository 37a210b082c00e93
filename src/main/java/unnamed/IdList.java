/*
 * A growable int array. add doubles the capacity from 16 when full, so the 17th id grows it to 32.
 * entryAt reads the backing array directly, so an index at or past count but inside the capacity
 * gives 0 instead of throwing.
 */
package unnamed;

import java.util.Arrays;

// The ids of the world entities in view, in the order they arrived.
public class IdList {
    int[] ids = new int[16];
    int count;

    void add(int id) {
        if (count == ids.length) {
            ids = Arrays.copyOf(ids, count * 2);
        }
        ids[count++] = id;
    }

    int size(int guard) {
        return count;
    }

    static int entryAt(IdList list, int index, short guard) {
        return list.ids[index];
    }
}
