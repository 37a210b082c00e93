/*
 * copyOf returns a new array holding the same bytes.
 */
package unnamed;

public class SceneObject2 {

   static Object copyOf(byte[] bytes, int guard) {
      return bytes.clone();
   }
}
