/*
 * Abstract holder of one map region's terrain: per-plane height, flag and attribute grids plus
 * object slots, filled by subclasses through the readTerrain variants. readTile decodes one tile's
 * record into these arrays. The arrays must already be allocated with sizes that cover the given x
 * and y.
 */
package unnamed;

public abstract class Entity {
   static Object shared;
   boolean flagged;
   int mapVersion;
   int planes;
   int heightBase;
   int overlayBase;
   int regionX;
   int regionY;
   int minRenderId;
   int maxRenderId;
   short[][][] heights;
   short[][][] heightMap;
   byte[][][] flagsMap;
   byte[][][] attrMap;
   SceneObject2[][][][] objects;

   abstract void readTerrain(Buffer buffer);

   abstract void readTerrainBasic(Buffer buffer);

   abstract void readTerrainChecked(Buffer buffer, int check);

   abstract void readTerrainPlain(Buffer buffer);

   // a tile: its ground height, then per plane a mask saying which of overlay, flags and attributes follow
   void readTile(int x, int y, Buffer buffer, int check) {
      // Only plane 0 of heights is written here; the higher planes of heights keep whatever they
      // held.
      this.heights[0][x][y] = (short)buffer.readUnsignedShort(-1);

      for (int plane = 0; plane < this.heightMap.length; ++plane) {
         // The mask count equals heightMap's plane count, so the record's length depends on that
         // array. Bit 1 reads a short into heightMap, bit 2 a byte into flagsMap, and bit 4 a byte
         // into attrMap. Example: mask 5 reads a short and then a byte into attrMap, leaving
         // flagsMap unchanged.
         int mask = Buffer.readUnsignedByte(buffer, (byte)5);
         if ((mask & 1) != 0) {
            this.heightMap[plane][x][y] = (short)buffer.readUnsignedShort(-1);
         }

         if ((mask & 2) != 0) {
            this.flagsMap[plane][x][y] = buffer.readByte(-1);
         }

         if ((mask & 4) != 0) {
            this.attrMap[plane][x][y] = buffer.readByte(-1);
         }
      }
   }
}
