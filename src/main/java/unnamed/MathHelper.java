/*
 * Clamps value into min..max, testing the low bound first; for example, min 0, max 1 and value 1.5
 * give 1.
 */
package unnamed;

public class MathHelper {

   public static float clamp(float min, float max, float value, int check) {
      return value < min ? min : (value > max ? max : value);
   }
}
