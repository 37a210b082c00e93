/*
 * A shared three-level byte array of overlay rotations, null until assigned.
 */
package unnamed;

public class OverlayRotations {
   static byte[][][] rotations;
}
