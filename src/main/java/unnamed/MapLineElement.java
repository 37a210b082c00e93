/*
 * Decodes an element covering one 8x8 tile block inside a map square by calling decodePart with
 * size 8.
 */
package unnamed;

public class MapLineElement extends MapSquareElement {

   // one 8x8 chunk of a map square
   @Override
   public void decode(Buffer buffer, int check) {
      this.decodePart(buffer, 8);
   }
}
