/*
 * Underlay ids in a three-dimensional table, null until assigned.
 */
package unnamed;

public class UnderlayData {
   static short[][][] underlayIds;
}
