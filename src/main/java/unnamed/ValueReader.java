package unnamed;

// Interface for reading typed values
public interface ValueReader {

   int readNextInt();

   int readSizedInt(int threshold);

   float readFloat();

   int readUnsignedInt();

   int readShortValue();

   int readSignedInt();

   float readScaledFloat();

   int readByteValue(byte threshold);

   int readTaggedInt(int threshold);

   int readIntValue();

   // Default implementation calling readByteValue with 33
   default int readDefaultByte() {
      // These defaults fix the argument, so changing any constant here changes every caller that
      // relies on the defaults.
      return this.readByteValue((byte)33);
   }

   // Default implementation calling readTaggedInt with 1626965421
   default int readDefaultInt() {
      return this.readTaggedInt(1626965421);
   }

   // Default implementation calling readSizedInt with -1261334993
   default int readDefaultSizedInt() {
      return this.readSizedInt(-1261334993);
   }
}
