/*
 * Holds a single int order field, which is 0 until it is assigned.
 */
package unnamed;

public class SortItem {
   int order;
}
