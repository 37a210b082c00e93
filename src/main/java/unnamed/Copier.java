/*
 * Copies one point into another by passing both to Point.copy.
 */
package unnamed;

public class Copier {

   public static void copy(Point target, Point source) {
      Point.copy(target, source, (short)0);
   }
}
