/*
 * A single static slot that can hold any object.
 */
package unnamed;

public class WorkCache {
   static Object entry;
}
