package unnamed;

public class StringArrayFactory {

   static ObjectList create(String[] values, int guard) {
      return new ObjectList(values);
   }
}
