/*
 * Holds one static int array of counts, null until assigned.
 */
package unnamed;

public class BlendCounts {
   static int[] values;
}
