/*
 * Static table of decoded textures: count, largest width and height, x offsets, and the pixel rows
 * for each index.
 */
package unnamed;

public class TextureData {
   static int count;
   static int maxWidth;
   static int maxHeight;
   static int[] offsetsX;
   static byte[][] pixels;
}
