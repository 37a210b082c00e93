package unnamed;

public class WidgetFactory {

   static ChunkHolder build(ComponentTypes types, int id, int guard) {
      return types.lookup(id, -1, guard);
   }

   static void sortWithLongs(String[] keys, long[] values, int lo, int hi, int guard) {
      ArrayUtils.sortPairs(keys, values, lo, hi, (a, b) -> keys[a].compareTo(keys[b]));
   }
}
