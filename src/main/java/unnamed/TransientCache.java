/*
 * Holds one shared object, null until assigned.
 */
package unnamed;

public class TransientCache {
   static Object entry;
}
