/*
 * Keeps an alignment index stored multiplied by a constant, not as given.
 */
package unnamed;

/**
 * A horizontal alignment: index 1 centres, 2 keeps the left edge, others right-align.
 */
public class MoveMode {
   final int index;

   MoveMode(int index) {
      this.index = index * -1821991769;
   }
}
