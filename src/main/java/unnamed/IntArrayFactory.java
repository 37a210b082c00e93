/*
 * Wraps the given int array in a new ObjectList; the guard argument has no effect.
 */
package unnamed;

public class IntArrayFactory {

   static ObjectList create(int[] values, int guard) {
      return new ObjectList(values);
   }
}
