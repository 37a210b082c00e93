package unnamed;

public class Preloader {

   // A null list, a type other than the given one, or a fixed list where a change is asked for throws.
   static void validate(ObjectList list, ValueType type, boolean mutable, short guard) {
      if(list == null || type != null && type != list.type || mutable && !list.mutable) {
         throw new RuntimeException();
      }
   }

   static void prepare(ObjectList list, ValueType type, boolean mutable, short guard) {
      validate(list, type, mutable, guard);
   }
}
