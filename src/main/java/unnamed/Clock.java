/*
 * Orders Layout entries and keeps a clock that never runs backwards. When both entries have a
 * nonzero scaled world value, entries are ordered by their scaled serials, in the direction chosen
 * at construction; otherwise SortBase.compareDefault decides. compare, compareItems and
 * compareObjects all delegate to compareRanks, and compareByRank repeats the same test inline.
 * currentTime shares its lastTime and offset state with TimeState, and failures in the guarded
 * methods are rethrown through ErrorWrapper.wrap.
 */
package unnamed;

/**
 * Sorts Layout entries by serial when both have a nonzero world, and otherwise uses the base
 * ordering.
 */
public class Clock extends SortBase {
    /**
     * True puts smaller scaled serials first (a minus b), and false reverses the subtraction so
     * larger serials come first.
     */
    final boolean ascending;
    public static final int LIMIT = 102;
    static final int SHIFT = 14;
    static final int CAPACITY = 64;

    /**
     * Builds a new array on each call, holding seven SortTypeEnum constants in declaration order;
     * guard is not read.
     */
    static SortTypeEnum[] sortTypes(int guard) {
        try {
            return new SortTypeEnum[]{SortTypeEnum.FIRST, SortTypeEnum.SECOND, SortTypeEnum.THIRD, SortTypeEnum.FOURTH, SortTypeEnum.FIFTH, SortTypeEnum.SIXTH, SortTypeEnum.SEVENTH};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ed.al(" + ')');
        }
    }

    /**
     * Example: if ascending and the scaled serials are 5 and 9, the result is 5 - 9 = -4, so a
     * sorts first; if descending, it is 9 - 5 = 4. If either scaled world is zero, compareDefault
     * is used instead.
     */
    int compareRanks(Layout a, Layout b, int guard) {
        try {
            return a.world * 372329187 != 0 && 372329187 * b.world != 0 ? (this.ascending ? -1604326975 * a.serial - -1604326975 * b.serial : b.serial * -1604326975 - -1604326975 * a.serial) : this.compareDefault(a, b, (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ed.al(" + ')');
        }
    }

    @Override
    public int compare(Object v1, Object v2) {
        try {
            return this.compareRanks((Layout) v1, (Layout) v2, 1952908541);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ed.compare(" + ')');
        }
    }

    public int compareItems(Object o1, Object o2) {
        return this.compareRanks((Layout)o1, (Layout)o2, 1706670042);
    }

    // Time that never runs backwards: a backward jump of the system clock is added to the offset.
    public static final synchronized long currentTime(int guard) {
        try {
            long now = System.currentTimeMillis();
            // Compares the system time with the stored lastTime as read through its multiplier. If
            // the stored time reads 1000 and now is 900, the 100 gap goes into the offset.
            if(now < TimeState.lastTime * -4291259946509758447L) {
                if(guard == 608270646) {
                    throw new IllegalStateException();
                }

                TimeState.offset += -233464609013855099L * (-4291259946509758447L * TimeState.lastTime - now);
            }

            // Storing now before returning makes the next call measure any backward jump from this
            // reading and not from an older one.
            TimeState.lastTime = -8655997059219431183L * now;
            return TimeState.offset * 7157878295955999821L + now;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ed.al(" + ')');
        }
    }

    int compareReversed(Layout a, Layout b) {
        return a.world * 372329187 != 0 && 153611982 * b.world != 0 ?
                (this.ascending ? -1604326975 * a.serial - -1604326975 * b.serial : b.serial * -1604326975 - -1604326975 * a.serial) :
                this.compareDefault(a, b, (byte) 0);
    }

    /**
     * The direction is fixed here for the life of the comparator.
     */
    public Clock(boolean ascending) {
        this.ascending = ascending;
    }

    public int compareObjects(Object v1, Object v2) {
        return this.compareRanks((Layout) v1, (Layout) v2, 2115431554);
    }

    int compareByRank(Layout a, Layout b) {
        return a.world * 372329187 != 0 && 372329187 * b.world != 0 ?
                (this.ascending ? -1604326975 * a.serial - -1604326975 * b.serial : b.serial * -1604326975 - -1604326975 * a.serial) :
                this.compareDefault(a, b, (byte) 0);
    }

    /**
     * Builds a new array on each call with all nine SortModeEnum constants in order.
     */
    static SortModeEnum[] sortModes(int guard) {
        try {
            return new SortModeEnum[]{SortModeEnum.FIRST, SortModeEnum.SECOND, SortModeEnum.THIRD, SortModeEnum.FOURTH, SortModeEnum.FIFTH, SortModeEnum.SIXTH, SortModeEnum.SEVENTH, SortModeEnum.EIGHTH, SortModeEnum.NINTH};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ed.al(" + ')');
        }
    }
}
