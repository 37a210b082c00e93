/*
 * A position whose x, y and orientation are stored encoded. Setters multiply by one constant and
 * getters by another, so the raw fields must be treated as encoded everywhere else. There are 128
 * local units to a tile, hence the shift by 7 in the tile getters.
 */
package unnamed;

public class Point {
   int x;
   int y;
   int orientation;
   int plane;
   int preciseX;
   int preciseY;

   public static void copy(Point target, Point source, short check) {
      target.x = source.x;
      target.y = source.y;
      target.orientation = source.orientation;
      // Copying the raw encoded values keeps both points decoding alike. preciseX and preciseY are
      // not copied.
      target.plane = source.plane;
   }

   public static int getX(Point point, int check) {
      return point.x * 885615569;
   }

   public static int getY(Point point, int check) {
      return point.y * 1886997969;
   }

   public static int xOf(Point point, int check) {
      return point.x * 885615569;
   }

   public static int yOf(Point point, int check) {
      return point.y * 1886997969;
   }

   public static void setOrientation(Point point, int orientation, byte check) {
      // Only the low 11 bits are kept, so 2048 wraps to 0 and -1 becomes 2047.
      point.orientation = (orientation & 0x7ff) * 1558036529;
   }

   public void translate(int dx, int dy, byte check) {
      this.x += dx * -346239695;
      this.y += dy * 1289104177;
   }

   public void setPosition(int x, int y, int check) {
      this.x = x * -346239695;
      this.y = y * 1289104177;
   }

   public int getOrientation(short check) {
      return this.orientation * 1294571729;
   }

   public int getPlane(byte check) {
      // Unlike x, y and orientation, plane is stored as given.
      return this.plane;
   }

   public int getTileX(int check) {
      // Decodes x, then drops the 7 low bits; for example, x 300 gives tile 2.
      return this.x * 885615569 >> 7;
   }

   public int getTileY(int check) {
      return this.y * 1886997969 >> 7;
   }

   // what the host reads
   public int getX() {
      // Gives the same decoded values as the static getters, without their extra argument.
      return this.x * 885615569;
   }

   public int getY() {
      return this.y * 1886997969;
   }
}
