/*
 * Sorts an int key array and its parallel Object array together by key, and also keeps one shared
 * static object.
 */
package unnamed;

public class IntObjectSorter {
   static Object shared;

   static void sort(int[] keys, Object[] values, int lo, int hi, int guard) {
      ArrayUtils.sortPairs(keys, values, lo, hi, (a, b) -> Integer.compare(keys[a], keys[b]));
   }
}
