/*
 * A shared three-level array of overlay ids, null until assigned.
 */
package unnamed;

public class OverlayData {
   static short[][][] overlayIds;
}
