/*
 * Orders keys by String.compareTo through ArrayUtils.sortPairs.
 */
package unnamed;

public class StringObjectSorter {

   static void sort(String[] keys, Object[] values, int lo, int hi, byte guard) {
      // The comparator gets two positions and compares the keys stored there.
      ArrayUtils.sortPairs(keys, values, lo, hi, (a, b) -> keys[a].compareTo(keys[b]));
   }
}
