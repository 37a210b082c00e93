/*
 * Three shared instances that differ only by identity, since no equals is defined.
 */
package unnamed;

public class Orientation {
   static final Orientation ORIENTATION_1 = new Orientation();
   static final Orientation ORIENTATION_2 = new Orientation();
   static final Orientation ORIENTATION_3 = new Orientation();
}
