/*
 * Places a box of tiles taken from a source region at a map position. decode fills in the plane
 * range, the source corner, the map corner and the size. containsPosition tests source coordinates
 * and containsTile tests map coordinates, while getTileData and findPositionAt translate between
 * the two by a fixed offset. attachToArea grows a WorldMapArea's square bounds to cover the box,
 * and the many interface methods pass their calls on to these with a check of 0.
 */
package unnamed;

public class MapSquareElement implements MapElement {
   int plane;
   int planes;
   int sourceX;
   int sourceY;
   int mapX;
   int mapY;
   /**
    * The size in tiles, 64 for a whole square; decodePart sets it to the part size, and
    * MapPolygonElement sets it to its span.
    */
   int width = 64;
   int height = 64;

   // one map square: plane, plane count, source square x/y, map square x/y
   @Override
   public void decode(Buffer buffer, int check) {
      this.plane = Buffer.readUnsignedByte(buffer, (byte)5);
      this.planes = Buffer.readUnsignedByte(buffer, (byte)5);
      // Square numbers are stored as tile coordinates; for example, square 50 becomes 3200.
      this.sourceX = buffer.readUnsignedShort(-1) * 64;
      this.sourceY = buffer.readUnsignedShort(-1) * 64;
      this.mapX = buffer.readUnsignedShort(-1) * 64;
      this.mapY = buffer.readUnsignedShort(-1) * 64;
   }

   // part of a square: plane, plane count, source square x/y and the part's x/y in it, map square x/y and the part's x/y
   void decodePart(Buffer buffer, int size) {
      this.plane = Buffer.readUnsignedByte(buffer, (byte)5);
      this.planes = Buffer.readUnsignedByte(buffer, (byte)5);
      this.sourceX = buffer.readUnsignedShort(-1) * 64;
      this.sourceY = buffer.readUnsignedShort(-1) * 64;
      // The part offset counts parts, not tiles: square 50, part 3 and size 8 give 3200 + 24 =
      // 3224.
      this.sourceX += Buffer.readUnsignedByte(buffer, (byte)5) * size;
      this.sourceY += Buffer.readUnsignedByte(buffer, (byte)5) * size;
      this.mapX = buffer.readUnsignedShort(-1) * 64;
      this.mapY = buffer.readUnsignedShort(-1) * 64;
      this.mapX += Buffer.readUnsignedByte(buffer, (byte)5) * size;
      this.mapY += Buffer.readUnsignedByte(buffer, (byte)5) * size;
      this.width = size;
      this.height = size;
   }

   @Override
   public boolean containsTile(int x, int y, byte check) {
      // The ranges are half-open: a 64-wide box at mapX 3200 holds 3200 to 3263, but not 3264.
      return x >= this.mapX && x < this.mapX + this.width && y >= this.mapY && y < this.mapY + this.height;
   }

   @Override
   public boolean containsPosition(int plane, int x, int y, int check) {
      // The plane test covers planes from plane to plane + planes - 1; with planes 0, no plane
      // matches.
      return plane >= this.plane && plane < this.plane + this.planes && x >= this.sourceX && x < this.sourceX + this.width && y >= this.sourceY && y < this.sourceY + this.height;
   }

   @Override
   public int[] getTileData(int plane, int x, int y, int check) {
      // Maps a source position to the map by the same offset: with sourceX 3200 and mapX 1600, x
      // 3210 goes to 1610. A position outside the box gives null.
      return this.containsPosition(plane, x, y, check) ? new int[] {x - this.sourceX + this.mapX, y - this.sourceY + this.mapY} : null;
   }

   @Override
   public Coord findPositionAt(int x, int y, int check) {
      // The reverse mapping; the result always takes the element's first plane, because map
      // coordinates carry no plane.
      return this.containsTile(x, y, (byte)0) ? new Coord(this.plane, x - this.mapX + this.sourceX, y - this.mapY + this.sourceY) : null;
   }

   // widens the area's box of map squares to hold this element
   @Override
   public void attachToArea(WorldMapArea area, byte check) {
      // Bounds are in squares: mapX 3200 with width 64 gives left 50 and right (3200 + 63) / 64 =
      // 50, which is one square.
      int left = this.mapX / 64;
      int bottom = this.mapY / 64;
      int right = (this.mapX + this.width - 1) / 64;
      int top = (this.mapY + this.height - 1) / 64;
      // Each bound only moves outward, so attaching elements in any order gives the same box.
      if (left < area.baseX * -1931833693) {
         area.baseX = left * 142447883;
      }

      if (bottom < area.baseY * 1873617373) {
         area.baseY = bottom * 698105461;
      }

      if (right > area.maxX * 1229593925) {
         area.maxX = right * 1032973709;
      }

      if (top > area.maxY * 1679252963) {
         area.maxY = top * 1452986315;
      }
   }

   @Override
   public void readElement(Buffer buffer) {
      this.decode(buffer, 0);
   }

   @Override
   public Coord getPosition(int x, int y) {
      return this.findPositionAt(x, y, 0);
   }

   @Override
   public Coord findPositionCopy(int x, int y) {
      return this.findPositionAt(x, y, 0);
   }

   @Override
   public void onAreaLoad(WorldMapArea area) {
      this.attachToArea(area, (byte)0);
   }

   /**
    * Unloading leaves the area's bounds as they are.
    */
   @Override
   public void onAreaUnload(WorldMapArea area) {
   }

   /**
    * containsX, containsY and containsZ all run the full plane, x and y test, not a test on one
    * axis.
    */
   @Override
   public boolean containsX(int plane, int x, int y) {
      return this.containsPosition(plane, x, y, 0);
   }

   @Override
   public boolean containsY(int plane, int x, int y) {
      return this.containsPosition(plane, x, y, 0);
   }

   @Override
   public boolean containsZ(int plane, int x, int y) {
      return this.containsPosition(plane, x, y, 0);
   }

   /**
    * isBlocked is true outside the box and isWalkable is true inside it; both depend only on the
    * box test.
    */
   @Override
   public boolean isBlocked(int plane, int x, int y) {
      return !this.containsPosition(plane, x, y, 0);
   }

   @Override
   public boolean isWalkable(int plane, int x, int y) {
      return this.containsPosition(plane, x, y, 0);
   }

   @Override
   public int[] getTileDataAt(int plane, int x, int y) {
      return this.getTileData(plane, x, y, 0);
   }

   @Override
   public int[] getTileDataRange(int plane, int x, int y) {
      return this.getTileData(plane, x, y, 0);
   }

   @Override
   public boolean containsPoint(int x, int y) {
      return this.containsTile(x, y, (byte)0);
   }
}
