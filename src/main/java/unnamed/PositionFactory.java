/*
 * create returns a new Position with all three angles at zero.
 */
package unnamed;

public class PositionFactory {

   public static Position create(int check) {
      return new Position();
   }
}
