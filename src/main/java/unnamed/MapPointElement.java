/*
 * Decodes an element covering a single tile inside a map square by calling decodePart with size 1.
 */
package unnamed;

public class MapPointElement extends MapSquareElement {

   // one tile of a map square
   @Override
   public void decode(Buffer buffer, int check) {
      this.decodePart(buffer, 1);
   }
}
