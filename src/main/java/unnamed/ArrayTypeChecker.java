/*
 * boundOf returns chunkX and getTile returns chunkY. check validates through Preloader with the
 * flag true, where ArrayArgChecker passes false.
 */
package unnamed;

public class ArrayTypeChecker {
   // the 8x8 chunk of a world map square this area covers
   int chunkX;
   int chunkY;

   static int boundOf(ArrayTypeChecker area, short guard) {
      return area.chunkX;
   }

   int getTile(int guard) {
      return this.chunkY;
   }

   static void check(ObjectList list, ValueType type, int guard) {
      Preloader.validate(list, type, true, (short)0);
   }
}
