/*
 * decode reads an opcode stream into a definition's fields, and getModel loads the model named by
 * modelId from the shared modelArchive. Fields keep their defaults until decode overwrites them,
 * so an opcode missing from the stream leaves its field at the default. modelArchive is static and
 * must be set before getModel runs.
 */
package unnamed;

/**
 * An item definition's model view: rotation, offsets, zoom and display flag.
 */
public class Context2 {
   int angleX;
   int angleY;
   int angleZ;
   int offsetX;
   int offsetY;
   /**
    * Defaults of zoom 2000 and resize 128, kept in the same scaled form that decode writes.
    */
   int zoom = 2000 * -1505650201;
   int displayFlag;
   int state;
   int frame;
   static Archive modelArchive;
   int modelId;
   int resizeX = 128 * 332420117;
   int resizeY = 128 * 33300911;
   int resizeZ = 128 * 1654828981;
   int[] variantIds;
   int[] variantThresholds;

   ItemLoaderResult getModel(int count, int guard) {
      return ItemLoaderResult.load(modelArchive, this.modelId * -1189826823, guard);
   }

   // An opcode byte then its values, 0 ends: 1 model, 2 zoom, 3/4/5 angles x/y/z (u16), 6/7 offsets
   // x/y (signed short), 8 display flag (no value), 9/10/11 resize x/y/z (u16), 12 variants (u8 count,
   // then per variant u16 item id and u16 least zoom).
   static void decode(Context2 definition, Buffer buffer) {
      // An opcode not listed below reads no value, and the loop moves on to the next byte.
      for(int opcode = Buffer.readUnsignedByte(buffer, (byte)0); opcode != 0; opcode = Buffer.readUnsignedByte(buffer, (byte)0)) {
         if(opcode == 1) {
            definition.modelId = buffer.readUnsignedShort(0) * 793949001;
         } else if(opcode == 2) {
            definition.zoom = buffer.readUnsignedShort(0) * -1505650201;
         } else if(opcode == 3) {
            definition.angleX = buffer.readUnsignedShort(0) * 399314035;
         } else if(opcode == 4) {
            definition.angleY = buffer.readUnsignedShort(0) * -1796193309;
         } else if(opcode == 5) {
            definition.angleZ = buffer.readUnsignedShort(0) * -607108789;
         } else if(opcode == 6) {
            // readShort is signed, so offsets can be negative.
            definition.offsetX = buffer.readShort((byte)0) * 592913495;
         } else if(opcode == 7) {
            definition.offsetY = buffer.readShort((byte)0) * 88709279;
         } else if(opcode == 8) {
            // Opcode 8 carries no value and sets the flag to a fixed constant.
            definition.displayFlag = 1330730061;
         } else if(opcode == 9) {
            definition.resizeX = buffer.readUnsignedShort(0) * 332420117;
         } else if(opcode == 10) {
            definition.resizeY = buffer.readUnsignedShort(0) * 33300911;
         } else if(opcode == 11) {
            definition.resizeZ = buffer.readUnsignedShort(0) * 1654828981;
         } else if(opcode == 12) {
            int count = Buffer.readUnsignedByte(buffer, (byte)0);
            // Both arrays are at least 10 long. For example, a count of 3 leaves slots 3 to 9 at
            // 0.
            definition.variantIds = new int[Math.max(10, count)];
            definition.variantThresholds = new int[Math.max(10, count)];
            for(int index = 0; index < count; ++index) {
               // Ids and thresholds are stored as read, unlike the scalar fields above.
               definition.variantIds[index] = buffer.readUnsignedShort(0);
               definition.variantThresholds[index] = buffer.readUnsignedShort(0);
            }
         }
      }
   }

   void postProcessModel(ItemLoaderResult model, Object unused, byte guard) {
   }
}
