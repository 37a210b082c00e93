package unnamed;

public class LongArrayFactory {

   static ObjectList create(long[] values, int guard) {
      return new ObjectList(values);
   }
}
