/*
 * A path step: a position plus two ints, delay and cycle.
 */
package unnamed;

public class PathNode {
   final Point position = new Point();
   int delay;
   int cycle;
}
