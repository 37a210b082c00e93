/*
 * The size is fixed at construction. Progress is written directly on the field, and getProgress
 * returns it unchanged.
 */
package unnamed;

/**
 * A box of a given size with a progress fraction (0 to 1).
 */
public class Widget {
   final int width;
   final int height;
   double progress;

   Widget(int width, int height) {
      this.width = width;
      this.height = height;
   }

   double getProgress(int guard) {
      return this.progress;
   }
}
