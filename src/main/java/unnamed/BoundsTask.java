/*
 * Maps ids to tasks in a shared table, and each task reports whether it is running.
 */
package unnamed;

import java.util.HashMap;

public class BoundsTask {
   static final HashMap<Integer, BoundsTask> tasks = new HashMap<>();
   boolean running;

   boolean isRunning(int guard) {
      return this.running;
   }
}
