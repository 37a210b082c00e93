/*
 * A class with one shared DEFAULT instance and no state of its own.
 */
package unnamed;

public class LocationKind {
   static final LocationKind DEFAULT = new LocationKind();
}
