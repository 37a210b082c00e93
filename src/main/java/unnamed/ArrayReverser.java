/*
 * Reverses part of an int, long or object array, where end is exclusive. check rejects a start
 * below 0, an end past size or a start after end with a plain RuntimeException before any element
 * moves.
 */
package unnamed;

/**
 * Reverses the elements from start up to (not including) end; the range must lie within size.
 */
public class ArrayReverser {

   static void check(int size, int start, int end) {
      if(start < 0 || end > size || start > end) {
         throw new RuntimeException();
      }
   }

   static void reverseInts(int[] values, int size, int start, int end) {
      check(size, start, end);
      // The helpers take an inclusive last index, hence end - 1. For start 1 and end 4,
      // {a,b,c,d,e} becomes {a,d,c,b,e}.
      RsaConfig.reverseRange(values, start, end - 1, (short) 0);
   }

   static void reverseLongs(long[] values, int size, int start, int end) {
      check(size, start, end);
      LongSorter.reverseRange(values, start, end - 1, 0);
   }

   static void reverseObjects(Object[] values, int size, int start, int end) {
      check(size, start, end);
      UrlAsset.reverseRange(values, start, end - 1, 0);
   }
}
