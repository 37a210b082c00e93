/*
 * Decodes an element that spans several whole map squares, turning first and last square numbers
 * into a width and height in tiles.
 */
package unnamed;

public class MapPolygonElement extends MapSquareElement {

   // a block of map squares: plane, plane count, source first and last square x/y, map first square x/y
   @Override
   public void decode(Buffer buffer, int check) {
      this.plane = Buffer.readUnsignedByte(buffer, (byte)5);
      this.planes = Buffer.readUnsignedByte(buffer, (byte)5);
      this.sourceX = buffer.readUnsignedShort(-1) * 64;
      this.sourceY = buffer.readUnsignedShort(-1) * 64;
      // The width runs from the first square to the last one inclusive: first 50 and last 52 give
      // 53 * 64 - 3200 = 192 tiles, which is three squares.
      this.width = (buffer.readUnsignedShort(-1) + 1) * 64 - this.sourceX;
      this.height = (buffer.readUnsignedShort(-1) + 1) * 64 - this.sourceY;
      // The map position is read only after all four source values, so the fields follow this
      // order in the buffer.
      this.mapX = buffer.readUnsignedShort(-1) * 64;
      this.mapY = buffer.readUnsignedShort(-1) * 64;
   }
}
