/*
 * Tests three flags against a 3-bit mask and wraps a long array in an ObjectList; DEFAULT is one
 * shared instance.
 */
package unnamed;

public class LongArrayFactory {
   static final LongArrayFactory DEFAULT = new LongArrayFactory();

   int value;

   // True when one of the given flags is set and its bit (1, 2, 4) is in the mask.
   boolean evaluate(int mask, boolean first, boolean second, boolean third, int guard) {
      // For example, with mask 5 (bits 1 and 4), second alone gives false and third alone gives
      // true.
      return first && (mask & 1) != 0 || second && (mask & 2) != 0 || third && (mask & 4) != 0;
   }

   static ObjectList create(long[] values, int guard) {
      return new ObjectList(values);
   }
}
