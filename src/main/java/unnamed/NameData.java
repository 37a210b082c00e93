/*
 * A shared static int array, palette, which is null until assigned.
 */
package unnamed;

public class NameData {
   static int[] palette;
}
