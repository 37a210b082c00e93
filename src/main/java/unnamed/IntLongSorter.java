/*
 * Sorts an int key array and its parallel long value array together between lo and hi, ordering by
 * key.
 */
package unnamed;

public class IntLongSorter {

   static void sort(int[] keys, long[] values, int lo, int hi, int guard) {
      ArrayUtils.sortPairs(keys, values, lo, hi, (a, b) -> Integer.compare(keys[a], keys[b]));
   }
}
