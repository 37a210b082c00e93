/*
 * Priority is a fixed set of seventeen constants, each with an index, a level and two flags, all
 * built once during class initialisation. The constructor keeps index and level multiplied by
 * constants, and the getters multiply the stored index by other constants to produce their
 * results. The values-style methods each return a fresh array in one fixed order, which is not
 * sorted by index. applyBounds is a separate static helper that moves a PositionedView to a
 * resolved position.
 */
package unnamed;

public class Priority implements ValueHolder2 {

   /**
    * PRIORITY_0 to PRIORITY_2 are built here and the rest in the static block below. No
    * constructor call reads another constant, so the split and the order inside the block have no
    * effect on the values.
    */
   static final Priority PRIORITY_0 = new Priority(0, -1, true, false, true);
   static final Priority PRIORITY_1 = new Priority(1, 0, true, true, true);
   static final Priority PRIORITY_2 = new Priority(2, 1, true, true, false);
   static final Priority PRIORITY_3;
   static final Priority PRIORITY_4;
   static final Priority PRIORITY_5;
   static final Priority PRIORITY_6;
   static final Priority PRIORITY_7;
   static final Priority PRIORITY_8;
   static final Priority PRIORITY_9;
   static final Priority PRIORITY_10;
   static final Priority PRIORITY_11;
   static final Priority PRIORITY_12;
   static final Priority PRIORITY_13;
   static final Priority PRIORITY_14;
   static final Priority PRIORITY_15;
   static final Priority PRIORITY_16;

   final int index;
   public final boolean hasLevel;
   public final int level;
   public final boolean hasSortKey;

   @Override
   public int getSortKey() {
      // Uses a different multiplier from getIndex, getRank and getLevel, so this key is not the
      // same number as those three.
      return this.index * -586545866;
   }

   @Override
   public int getIndex() {
      return this.index * -1357138919;
   }

   /**
    * The argument is ignored, and the result equals getIndex. A RuntimeException is rethrown
    * wrapped with the tag pj.ab().
    */
   @Override
   public int getIndexOf(int var1) {
      try {
         return this.index * -1357138919;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pj.ab(").append(')').toString());
      }
   }

   /**
    * Builds a new array on each call, so a caller may change it without affecting other callers.
    * Each of the seventeen constants appears exactly once, in this fixed order rather than by
    * index.
    */
   public static Priority[] values() {
      return new Priority[] { PRIORITY_4, PRIORITY_11, PRIORITY_2, PRIORITY_5, PRIORITY_1, PRIORITY_7, PRIORITY_16, PRIORITY_0, PRIORITY_14, PRIORITY_3, PRIORITY_10, PRIORITY_8, PRIORITY_9, PRIORITY_15, PRIORITY_13, PRIORITY_12, PRIORITY_6 };
   }

   @Override
   public int getRank() {
      return this.index * -1357138919;
   }

   /**
    * Does nothing when the view has no resolver or when the resolver returns null. Otherwise the
    * view moves to the first two entries of the resolved array, and any further entries are
    * ignored.
    */
   public static void applyBounds(PositionedView view, int x, int y, int plane) {
      if(view.resolver == null) {
         return;
      }

      int[] position = view.resolver.resolve(x, y, plane, -2111827313);
      if(position != null) {
         view.moveTo(position[0], position[1], -1904833897);
      }
   }

   @Override
   public int getLevel() {
      // Computed from index exactly as getIndex and getRank are; the level field is not read here.
      return this.index * -1357138919;
   }

   /**
    * Same contents and order as values(); valuesAlt, valuesAlt2 and valuesAlt3 also match it.
    */
   public static Priority[] valuesCopy() {
      return new Priority[] { PRIORITY_4, PRIORITY_11, PRIORITY_2, PRIORITY_5, PRIORITY_1, PRIORITY_7, PRIORITY_16, PRIORITY_0, PRIORITY_14, PRIORITY_3, PRIORITY_10, PRIORITY_8, PRIORITY_9, PRIORITY_15, PRIORITY_13, PRIORITY_12, PRIORITY_6 };
   }

   public static Priority[] valuesAlt() {
      return new Priority[] { PRIORITY_4, PRIORITY_11, PRIORITY_2, PRIORITY_5, PRIORITY_1, PRIORITY_7, PRIORITY_16, PRIORITY_0, PRIORITY_14, PRIORITY_3, PRIORITY_10, PRIORITY_8, PRIORITY_9, PRIORITY_15, PRIORITY_13, PRIORITY_12, PRIORITY_6 };
   }

   public static Priority[] valuesAlt2() {
      return new Priority[] { PRIORITY_4, PRIORITY_11, PRIORITY_2, PRIORITY_5, PRIORITY_1, PRIORITY_7, PRIORITY_16, PRIORITY_0, PRIORITY_14, PRIORITY_3, PRIORITY_10, PRIORITY_8, PRIORITY_9, PRIORITY_15, PRIORITY_13, PRIORITY_12, PRIORITY_6 };
   }

   public static Priority[] valuesAlt3() {
      return new Priority[] { PRIORITY_4, PRIORITY_11, PRIORITY_2, PRIORITY_5, PRIORITY_1, PRIORITY_7, PRIORITY_16, PRIORITY_0, PRIORITY_14, PRIORITY_3, PRIORITY_10, PRIORITY_8, PRIORITY_9, PRIORITY_15, PRIORITY_13, PRIORITY_12, PRIORITY_6 };
   }

   /**
    * The third argument is not stored. index and level are kept multiplied by constants, with int
    * wraparound.
    */
   Priority(int index, int level, boolean var3, boolean hasSortKey, boolean hasLevel) {
      this.index = index * 727083049;
      this.level = level * -1362787389;
      this.hasSortKey = hasSortKey;
      this.hasLevel = hasLevel;
   }

   static {
      PRIORITY_6 = new Priority(6, 22, false, false, true);
      PRIORITY_3 = new Priority(3, 2, false, false, true);
      PRIORITY_4 = new Priority(4, 3, false, false, true);
      PRIORITY_5 = new Priority(5, 10, false, false, true);
      PRIORITY_7 = new Priority(7, 41, false, false, true);
      PRIORITY_8 = new Priority(8, 42, false, false, true);
      PRIORITY_9 = new Priority(9, 43, false, false, true);
      PRIORITY_10 = new Priority(10, 44, false, false, true);
      PRIORITY_11 = new Priority(11, 45, false, false, true);
      PRIORITY_12 = new Priority(12, 46, false, false, true);
      PRIORITY_13 = new Priority(13, 47, false, false, true);
      PRIORITY_14 = new Priority(14, 48, false, false, true);
      PRIORITY_15 = new Priority(15, 49, false, false, true);
      PRIORITY_16 = new Priority(16, 52, false, false, true);
   }
}
