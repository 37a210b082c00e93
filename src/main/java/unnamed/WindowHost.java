/*
 * dispose does nothing, and the class holds no state.
 */
package unnamed;

public class WindowHost {

   void dispose() {
   }
}
