/*
 * Hands keys, values and the range to ArrayUtils.sortPairs, with a comparator that orders two
 * indexes by String.compareTo on their keys.
 */
package unnamed;

public class WidgetFactory {

   static void sortWithLongs(String[] keys, long[] values, int lo, int hi, int guard) {
      ArrayUtils.sortPairs(keys, values, lo, hi, (a, b) -> keys[a].compareTo(keys[b]));
   }
}
