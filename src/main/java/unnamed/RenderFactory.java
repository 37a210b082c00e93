/*
 * Hands out a new RenderContext with zero yaw and translation and unit scale.
 */
package unnamed;

public class RenderFactory {

   public static RenderContext create(int check) {
      return new RenderContext();
   }
}
