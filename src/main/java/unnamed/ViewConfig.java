/*
 * Holds one shared plane index as a static field.
 */
package unnamed;

public class ViewConfig {
   static int planeIndex;
}
