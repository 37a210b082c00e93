/*
 * Records changed varp ids in arrival order, keeping duplicates.
 */
package unnamed;

import java.util.ArrayDeque;

public class VarpEvents {
    static final ArrayDeque<Integer> changed = new ArrayDeque<>();

    static void changed(int varp, int guard) {
        changed.add(varp);
    }
}
