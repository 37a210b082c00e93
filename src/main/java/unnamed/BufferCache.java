/*
 * Holds one shared static Object slot, null until assigned.
 */
package unnamed;

public class BufferCache {
   static Object entry;
}
