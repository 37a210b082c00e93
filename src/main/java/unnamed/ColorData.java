/*
 * Holds one shared static int array, offsetsY, which is null until assigned.
 */
package unnamed;

public class ColorData {
   static int[] offsetsY;
}
