/*
 * Holds one static int array of saturations, null until assigned.
 */
package unnamed;

public class BlendSaturations {
   static int[] values;
}
