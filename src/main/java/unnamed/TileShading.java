/*
 * Shade values in a two-dimensional table, null until assigned.
 */
package unnamed;

public class TileShading {
   static int[][] shades;
}
