package unnamed;

public class MapPointElement extends MapSquareElement {

   // one tile: plane, plane count, source square x/y and tile x/y in it, map square x/y and tile x/y
   @Override
   public void decode(Buffer buffer, int check) {
      this.plane = Buffer.readUnsignedByte(buffer, (byte)5);
      this.planes = Buffer.readUnsignedByte(buffer, (byte)5);
      this.sourceX = buffer.readUnsignedShort(-1) * 64;
      this.sourceY = buffer.readUnsignedShort(-1) * 64;
      this.sourceX += Buffer.readUnsignedByte(buffer, (byte)5);
      this.sourceY += Buffer.readUnsignedByte(buffer, (byte)5);
      this.mapX = buffer.readUnsignedShort(-1) * 64;
      this.mapY = buffer.readUnsignedShort(-1) * 64;
      this.mapX += Buffer.readUnsignedByte(buffer, (byte)5);
      this.mapY += Buffer.readUnsignedByte(buffer, (byte)5);
      this.width = 1;
      this.height = 1;
   }
}
