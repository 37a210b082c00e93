/*
 * Stores a component's x and y at an index, making both 11-slot arrays together on first use. The
 * index must be 0 to 10.
 */
package unnamed;

public class WidgetPosition {

   static void setPosition(ChunkHolder holder, int index, int x, int y, int guard) {
      if(holder.positionX == null) {
         holder.positionX = new int[11];
         holder.positionY = new int[11];
      }
      holder.positionX[index] = x;
      holder.positionY[index] = y;
   }
}
