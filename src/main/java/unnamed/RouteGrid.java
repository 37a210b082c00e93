/*
 * Marks which tiles of a 104 by 104 grid block a route.
 */
package unnamed;

public class RouteGrid {
   final boolean[][] blocked = new boolean[104][104];
}
