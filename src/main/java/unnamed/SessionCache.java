/*
 * Holds a single shared Object, which is null until something assigns it.
 */
package unnamed;

public class SessionCache {
   static Object entry;
}
