package unnamed;

/**
 * The base type of a script value: kind 0 is an int, kind 3 a string or other object.
 */
public class ArrayType {
   static final ArrayType INT = new ArrayType(0);
   static final ArrayType STRING = new ArrayType(3);
   final int kind;

   ArrayType(int kind) {
      this.kind = kind * 1655106753;
   }
}
