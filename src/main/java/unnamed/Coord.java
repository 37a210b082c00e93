/*
 * Holds a plane and an x, y position. The int constructor takes bits 28-29 as plane and two 14-bit
 * fields as x and y; for example, (1<<28)|(3200<<14)|3100 gives plane 1, x 3200, y 3100.
 */
package unnamed;

public class Coord {
   int plane;
   int x;
   int y;
   int count;

   public Coord(int plane, int x, int y) {
      this.plane = plane * 1989941741;
      this.x = x * -501085879;
      this.y = y * -1300689383;
   }

   public Coord(int packed) {
      this(packed >> 28 & 3, packed >> 14 & 0x3fff, packed & 0x3fff);
   }

   /**
    * Copies the stored fields as they are, and count stays 0.
    */
   public Coord(Coord other) {
      this.plane = other.plane;
      this.x = other.x;
      this.y = other.y;
   }
}
