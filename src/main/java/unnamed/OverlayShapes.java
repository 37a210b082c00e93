/*
 * A shared three-level byte array of overlay shapes, null until assigned.
 */
package unnamed;

public class OverlayShapes {
   static byte[][][] shapes;
}
