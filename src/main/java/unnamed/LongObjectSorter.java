/*
 * Sorts a long key array and its parallel Object array together between lo and hi, ordering by
 * key.
 */
package unnamed;

public class LongObjectSorter {

   static void sort(long[] keys, Object[] values, int lo, int hi, int guard) {
      ArrayUtils.sortPairs(keys, values, lo, hi, (a, b) -> Long.compare(keys[a], keys[b]));
   }
}
