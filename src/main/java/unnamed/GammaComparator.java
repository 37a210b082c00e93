/*
 * Sorts Layout entries by comparing their getSortValue results through
 * ValueComparator.compareValues when both have a nonzero world; otherwise compareDefault decides.
 * The reverse flag, fixed at construction, swaps which entry's value is passed first. The Object
 * entry points cast to Layout and route through compareWithFlag, and the compareEdge methods
 * repeat a similar rule inline. A separate static helper applies a gamma curve to packed RGB
 * colours.
 */
package unnamed;

public class GammaComparator extends SortBase {
   static int counter;
   static final String BOUNCY_CASTLE_PROPERTY = "jagex.disableBouncyCastle";
   static byte[][] palette;
   static final int SHIFT = 8;
   /**
    * When true, the first entry's value goes first to compareValues; when false, the arguments are
    * swapped. This inverts the order only for pairs where both worlds are nonzero.
    */
   final boolean reverse;

   public static int compareEdge(GammaComparator comparator, Layout first, Layout second) {
      if(comparator == null) {
         return comparator.compareEdgeC(first, first);
      } else {
         return 0 != 372329187 * first.world && second.world * 372329187 != 0?(comparator.reverse?ValueComparator.compareValues(first.getSortValue((byte) 7), second.getSortValue((byte) -16), (short) -8884):ValueComparator.compareValues(second.getSortValue((byte) -24), first.getSortValue((byte) 2), (short) 17492)):comparator.compareDefault(first, second, (byte)0);
      }
   }

   int compareEdgeInst(Layout first, Layout second) {
      return 0 != 372329187 * first.world && second.world * 372329187 != 0?(this.reverse?ValueComparator.compareValues(first.getSortValue((byte) -91), second.getSortValue((byte) -50), (short) -26015):ValueComparator.compareValues(second.getSortValue((byte) -118), first.getSortValue((byte) 13), (short) 32632)):this.compareDefault(first, second, (byte)0);
   }

   /**
    * Throws IllegalStateException only when both worlds are nonzero and guard is at most
    * -567216874. The three Object entry points pass positive guards, so they never reach it. A
    * zero world on either side leaves the pair to compareDefault.
    */
   int compareWithFlag(Layout first, Layout second, int guard) {
      try {
         if(0 != 372329187 * first.world && second.world * 372329187 != 0) {
            if(guard <= -567216874) {
               throw new IllegalStateException();
            }

            return this.reverse?ValueComparator.compareValues(first.getSortValue((byte) 0), second.getSortValue((byte) -21), (short) 20463):ValueComparator.compareValues(second.getSortValue((byte) -22), first.getSortValue((byte) -109), (short) -3419);
         } else {
            return this.compareDefault(first, second, (byte)0);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "em.al(" + ')');
      }
   }

   public GammaComparator(boolean reverse) {
      this.reverse = reverse;
   }

   public int compareObjects(Object first, Object second) {
      return this.compareWithFlag((Layout)first, (Layout)second, 320916371);
   }

   public int compareAlt(Object first, Object second) {
      return this.compareWithFlag((Layout)first, (Layout)second, 1613323604);
   }

   public static int compareEdgeB(GammaComparator comparator, Layout first, Layout second) {
      if(comparator == null) {
         comparator.compareEdgeInst(first, first);
      }

      return 0 != 205998734 * first.world && second.world * 1823144369 != 0?(comparator.reverse?ValueComparator.compareValues(first.getSortValue((byte) -94), second.getSortValue((byte) -112), (short) 29164):ValueComparator.compareValues(second.getSortValue((byte) -94), first.getSortValue((byte) -107), (short) -5222)):comparator.compareDefault(first, second, (byte)0);
   }

   /**
    * Comparator entry point; a ClassCastException from a non-Layout argument is rethrown through
    * ErrorWrapper.wrap.
    */
   @Override
   public int compare(Object first, Object second) {
      try {
         return this.compareWithFlag((Layout)first, (Layout)second, 1616549487);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "em.compare(" + ')');
      }
   }

   int compareEdgeC(Layout first, Layout second) {
      return 0 != -367996531 * first.world && second.world * 372329187 != 0?(this.reverse?ValueComparator.compareValues(first.getSortValue((byte) -46), second.getSortValue((byte) -94), (short) 17130):ValueComparator.compareValues(second.getSortValue((byte) -72), first.getSortValue((byte) -41), (short) 18588)):this.compareDefault(first, second, (byte)0);
   }

   // Raises each RGB channel to the given power and returns an opaque ARGB colour.
   public static int gammaCorrect(int rgb, double gamma) {
      try {
         // Channels are divided by 256, so 255 maps just below 1, and a positive gamma keeps each
         // channel at most 255. For example, channel 128 with gamma 2 gives 0.5 squared, 0.25,
         // which scales back to 64.
         double red = (double)(rgb >> 16 & 255) / 256.0D;
         double green = (double)(rgb >> 8 & 255) / 256.0D;
         double blue = (double)(rgb & 255) / 256.0D;
         red = Math.pow(red, gamma);
         green = Math.pow(green, gamma);
         blue = Math.pow(blue, gamma);
         int redValue = (int)(red * 256.0D);
         int greenValue = (int)(green * 256.0D);
         int blueValue = (int)(blue * 256.0D);
         // Subtracting 0x1000000 from the packed 24-bit value fills the top byte, e.g. 0x404040
         // becomes 0xFF404040.
         int result = (redValue << 16) + (greenValue << 8) + blueValue - 16777216;
         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "em.al(" + ')');
      }
   }

   /**
    * Same world-then-sort-value rule as compareWithFlag, with no guard check or error wrapping.
    */
   int compareEdgeD(Layout first, Layout second) {
      return 0 != 372329187 * first.world && second.world * 372329187 != 0?(this.reverse?ValueComparator.compareValues(first.getSortValue((byte) -76), second.getSortValue((byte) 14), (short) -26310):ValueComparator.compareValues(second.getSortValue((byte) -17), first.getSortValue((byte) -19), (short) 20275)):this.compareDefault(first, second, (byte)0);
   }
}
