/*
 * Holds one shared object in a static slot, which is null until assigned.
 */
package unnamed;

public class StagingCache {
   static Object entry;
}
