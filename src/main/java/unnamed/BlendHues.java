/*
 * Holds one static int array of hues, null until assigned.
 */
package unnamed;

public class BlendHues {
   static int[] values;
}
