/*
 * A single shared static counter, which starts at zero.
 */
package unnamed;

public class ObjectCount {
   static int count;
}
