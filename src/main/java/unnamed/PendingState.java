/*
 * A shared static id, zero until set.
 */
package unnamed;

public class PendingState {
   static int id;
}
