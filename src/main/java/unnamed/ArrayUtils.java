/*
 * Copies ranges between object lists, and sorts one array of any type by index while keeping a
 * second array in step with it.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Comparator;

public class ArrayUtils {

   static void copy(ObjectList src, int srcPos, ObjectList dst, int dstPos, int count, int guard) {
      ArrayUtil.copyRangeInto(src, srcPos, dst, dstPos, count);
   }

   // Sorts keys over lo..hi (inclusive) by cmp, which compares indexes, and moves values the same way.
   static void sortPairs(Object keys, Object values, int lo, int hi, Comparator<Integer> cmp) {
      // A range of one element or none is already sorted.
      if(lo >= hi) {
         return;
      }
      Integer[] order = new Integer[hi - lo + 1];
      for(int i = 0; i < order.length; ++i) {
         order[i] = lo + i;
      }
      // Arrays.sort on objects is stable, so indexes that compare equal keep their original order.
      Arrays.sort(order, cmp);
      // Both arrays are read into copies before any write. Writing in place would overwrite
      // entries that are not yet read.
      Object[] keyCopy = new Object[order.length];
      Object[] valueCopy = new Object[order.length];
      for(int i = 0; i < order.length; ++i) {
         // java.lang.reflect.Array works on any array type, boxing primitive values here and
         // unboxing them in the set calls. For keys {c,a,b} with cmp comparing keys, order becomes
         // [1,2,0] and the keys end as {a,b,c}.
         keyCopy[i] = Array.get(keys, order[i]);
         valueCopy[i] = Array.get(values, order[i]);
      }
      for(int i = 0; i < order.length; ++i) {
         Array.set(keys, lo + i, keyCopy[i]);
         Array.set(values, lo + i, valueCopy[i]);
      }
   }
}
