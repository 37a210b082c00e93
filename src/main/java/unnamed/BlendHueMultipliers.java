/*
 * Holds one static int array of multipliers, null until assigned.
 */
package unnamed;

public class BlendHueMultipliers {
   static int[] values;
}
