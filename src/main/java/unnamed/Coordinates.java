/*
 * An immutable holder of an x, y position with a rotation and a scale, all set once in the
 * constructor.
 */
package unnamed;

public class Coordinates {
   final int x;
   final int y;
   final int rotation;
   final int scale;

   Coordinates(int x, int y, int rotation, int scale) {
      this.x = x;
      this.y = y;
      this.rotation = rotation;
      this.scale = scale;
   }
}
