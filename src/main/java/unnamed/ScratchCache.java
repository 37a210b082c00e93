/*
 * Holds one shared object slot, null until assigned.
 */
package unnamed;

public class ScratchCache {
   static Object entry;
}
