/*
 * Holds one static int array of lightness values, null until assigned.
 */
package unnamed;

public class BlendLightness {
   static int[] values;
}
