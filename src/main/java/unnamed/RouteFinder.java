/*
 * Finds a shortest four-way route on a 104 by 104 grid by breadth-first search, recording each
 * reached tile's predecessor in the caller's from array and stopping at the first tile the target
 * accepts.
 */
package unnamed;

import java.util.ArrayDeque;

public class RouteFinder {
   final int[][][] grids = {new int[104][104]};

   // breadth-first search from (x, y); fills the path into pathX/pathY from the target back and returns its length, or -1
   int search(int x, int y, int size, RouteTarget target, RouteGrid grid, boolean nearest, int[] pathX, int[] pathY, int[][] from, int check) {
      for (int[] row : from) {
         java.util.Arrays.fill(row, -1);
      }

      ArrayDeque queue = new ArrayDeque();
      // Tiles are packed as x << 8 | y, e.g. (3, 5) is 773; the start is its own predecessor and
      // -1 marks unvisited.
      from[x][y] = x << 8 | y;
      queue.add(x << 8 | y);
      int end = -1;
      while (!queue.isEmpty()) {
         int tile = (Integer)queue.poll();
         int tileX = tile >> 8;
         int tileY = tile & 0xff;
         if (target.reached(tileX, tileY)) {
            end = tile;
            break;
         }

         for (int direction = 0; direction < 4; ++direction) {
            int nextX = tileX + (direction == 0 ? 1 : direction == 1 ? -1 : 0);
            int nextY = tileY + (direction == 2 ? 1 : direction == 3 ? -1 : 0);
            // Only the corner tile's blocked flag is checked, but the whole size-wide square must
            // fit in the grid.
            if (nextX >= 0 && nextY >= 0 && nextX + size <= 104 && nextY + size <= 104 && from[nextX][nextY] == -1 && !grid.blocked[nextX][nextY]) {
               from[nextX][nextY] = tile;
               queue.add(nextX << 8 | nextY);
            }
         }
      }

      if (end == -1) {
         return -1;
      }

      int length = 0;
      // Walks predecessors back from the end, leaving the start out and stopping at the array
      // length; a start already at the target gives 0.
      for (int tile = end; tile != (x << 8 | y) && length < pathX.length; tile = from[tile >> 8][tile & 0xff]) {
         pathX[length] = tile >> 8;
         pathY[length++] = tile & 0xff;
      }

      return length;
   }
}
