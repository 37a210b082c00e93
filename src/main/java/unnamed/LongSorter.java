/*
 * Reverses values[start..end] in place, with both ends included; for example, start 0 and end 3
 * swap 0 with 3 and 1 with 2, and start >= end changes nothing.
 */
package unnamed;

public class LongSorter {

   static void reverseRange(long[] values, int start, int end, int guard) {
      for(; start < end; ++start, --end) {
         long value = values[start];
         values[start] = values[end];
         values[end] = value;
      }
   }
}
