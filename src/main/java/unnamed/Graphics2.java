/*
 * Keeps a static map from component id to Region and a redraw marker. invalidate sets the dirty
 * flag of every client screen rectangle that overlaps the given box. getRegion returns null for a
 * component with no entry.
 */
package unnamed;

import java.util.HashMap;

public class Graphics2 {
   // The sequence a component shows, by component id.
   static final HashMap<Integer, Region> regions = new HashMap<>();

   // Flags the screen rectangles that overlap the box for redrawing.
   static void invalidate(int x, int y, int width, int height, byte guard) {
      // The rectangle count is read through its constant multiplier. Touching edges do not count
      // as overlap: the tests are strict, so a rectangle ending at x is left clean.
      for(int i = 0; i < client.rectCount * -516585421; ++i) {
         if(client.rectX[i] + client.rectWidth[i] > x && client.rectX[i] < x + width && client.rectY[i] + client.rectHeight[i] > y && client.rectY[i] < y + height) {
            client.rectDirty[i] = true;
         }
      }
   }

   static Region getRegion(int componentId, byte guard) {
      return regions.get(componentId);
   }
}
