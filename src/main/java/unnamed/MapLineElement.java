package unnamed;

public class MapLineElement extends MapSquareElement {

   // one 8x8 chunk: plane, plane count, source square x/y and chunk x/y in it, map square x/y and chunk x/y
   @Override
   public void decode(Buffer buffer, int check) {
      this.plane = Buffer.readUnsignedByte(buffer, (byte)5);
      this.planes = Buffer.readUnsignedByte(buffer, (byte)5);
      this.sourceX = buffer.readUnsignedShort(-1) * 64;
      this.sourceY = buffer.readUnsignedShort(-1) * 64;
      this.sourceX += Buffer.readUnsignedByte(buffer, (byte)5) * 8;
      this.sourceY += Buffer.readUnsignedByte(buffer, (byte)5) * 8;
      this.mapX = buffer.readUnsignedShort(-1) * 64;
      this.mapY = buffer.readUnsignedShort(-1) * 64;
      this.mapX += Buffer.readUnsignedByte(buffer, (byte)5) * 8;
      this.mapY += Buffer.readUnsignedByte(buffer, (byte)5) * 8;
      this.width = 8;
      this.height = 8;
   }
}
