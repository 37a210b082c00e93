/*
 * A route goal met only on its exact x and y tile.
 */
package unnamed;

public class RouteTarget {
   int x;
   int y;

   boolean reached(int x, int y) {
      return this.x == x && this.y == y;
   }
}
