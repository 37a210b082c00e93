/*
 * Holds a minimum, a maximum and an offset that are fixed at construction. Each getter returns its
 * field unchanged, whatever argument it is given.
 */
package unnamed;

public class ViewBounds {
   final int min;
   final int max;
   final int offset;

   ViewBounds(int min, int max, int offset) {
      this.min = min;
      this.max = max;
      this.offset = offset;
   }

   int getMin(int check) {
      return this.min;
   }

   int getMax(byte check) {
      return this.max;
   }

   int getOffset(int check) {
      return this.offset;
   }
}
