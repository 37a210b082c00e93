/*
 * Static helpers that read a list from one of a table's indexed maps and an actor's entry field,
 * plus a fixed set of shared instances.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class Tokens {
    public static List findList(LookupTable table, Object key, int index) {
        if (table == null) {
            return table.getValueSafe(key, index, index);
        }
        // Negative indexes read the first map, so -3 reads maps.get(0); larger indexes are not
        // bounded here.
        if (index < 0) index = 0;
        // Yields null when that map has no entry for key.
        return (List) ((Map) table.maps.get(index)).get(key);
    }

    public static Entry getEntryRef(Actor actor) {
        return actor.entry;
    }

    /**
     * Each is a separate instance built once at class load, so they differ only by identity.
     */
    static final Tokens tokenAg = new Tokens();
    static final Tokens tokenAh = new Tokens();
    static final Tokens tokenAk = new Tokens();
    static final Tokens tokenAp = new Tokens();
    static final Tokens tokenAm = new Tokens();
    static final Tokens tokenAc = new Tokens();
    static final Tokens tokenAv = new Tokens();
    static final Tokens tokenAa = new Tokens();
    static final Tokens tokenAi = new Tokens();
    static final Tokens tokenAl = new Tokens();
    static final Tokens tokenAy = new Tokens();
    static final Tokens tokenAj = new Tokens();
    static final Tokens tokenAb = new Tokens();
    static final Tokens tokenAu = new Tokens();
    static final Tokens tokenAt = new Tokens();
    static final Tokens tokenAr = new Tokens();
    static final Tokens tokenAx = new Tokens();
    static final Tokens tokenAs = new Tokens();

    static final int LIMIT = 39;
    Tokens() {
    }

    static int[] slots;
}
