/*
 * Converts a 2048-step orientation to radians after masking to 11 bits: 512 gives π/2, and 2560
 * wraps to the same.
 */
package unnamed;

public class Angles {

   // orientations run 0 to 2047 round the circle
   public static float toRadians(int orientation, byte check) {
      return (float)((orientation & 0x7ff) * Math.PI / 1024.0D);
   }
}
