/*
 * Sorts a long key array and its parallel long value array together between lo and hi, ordering by
 * key.
 */
package unnamed;

public class LongPairSorter {

   static void sort(long[] keys, long[] values, int lo, int hi, int guard) {
      ArrayUtils.sortPairs(keys, values, lo, hi, (a, b) -> Long.compare(keys[a], keys[b]));
   }
}
