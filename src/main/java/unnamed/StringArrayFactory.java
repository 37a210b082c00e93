/*
 * Gathers appended strings into one builder, and returns a fresh EditResult for each append.
 * create wraps a string array in an ObjectList; cache and validate do nothing here.
 */
package unnamed;

public class StringArrayFactory {

   final java.util.Map<Object, Object> cache = new java.util.HashMap<>();
   final StringBuilder text = new StringBuilder();

   void validate() {
   }

   // Adds the string to the text; the two ints are not used here.
   static EditResult appendString(StringArrayFactory factory, String value, int first, int second, int guard) {
      factory.text.append(value);
      return new EditResult();
   }

   static ObjectList create(String[] values, int guard) {
      return new ObjectList(values);
   }
}
