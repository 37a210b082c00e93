/*
 * One static int array slot for widths, null until assigned.
 */
package unnamed;

public class HeightData {
   static int[] widths;
}
