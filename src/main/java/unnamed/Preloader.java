/*
 * Both methods hand the list, the type and the mutable flag to ArrayUtil.checkArrayType; prepare
 * just goes through validate.
 */
package unnamed;

public class Preloader {

   static void validate(ObjectList list, ValueType type, boolean mutable, short guard) {
      ArrayUtil.checkArrayType(list, type, mutable);
   }

   static void prepare(ObjectList list, ValueType type, boolean mutable, short guard) {
      validate(list, type, mutable, guard);
   }
}
