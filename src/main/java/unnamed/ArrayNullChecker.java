/*
 * Validates a list through Preloader with no element type and the flag false.
 */
package unnamed;

public class ArrayNullChecker {

   static void check(ObjectList list, int guard) {
      Preloader.validate(list, null, false, (short)0);
   }
}
