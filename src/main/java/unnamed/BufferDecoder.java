package unnamed;

public class BufferDecoder {

   public static Integer readOptionalInteger(Buffer buffer, int check) {
      return ExchangeOffer.readOptionalInt(buffer);
   }
}
