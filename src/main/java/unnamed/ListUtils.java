/*
 * Empties a table by unlinking each of its nodes; unlinking inside the loop works because
 * LinkedList2's iterator walks a copied list.
 */
package unnamed;

import java.util.Iterator;

public class ListUtils {

   public static void clear(LinkedList2 list) {
      for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
         ((Node)iterator.next()).unlink();
      }
   }
}
