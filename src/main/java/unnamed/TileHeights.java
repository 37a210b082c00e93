/*
 * Ground heights indexed by plane, then x tile, then y tile, as TerrainUtil reads them; null until
 * loaded.
 */
package unnamed;

public class TileHeights {
   static int[][][] heights;
}
