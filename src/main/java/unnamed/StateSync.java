/*
 * Static view state: bounds starts at the origin, and update stores only enabled.
 */
package unnamed;

public class StateSync {
    static Vector3 bounds = new Vector3(0.0F, 0.0F, 0.0F);
    static boolean dirty;
    static boolean enabled;

    static void update(boolean enabled, int guard) {
        StateSync.enabled = enabled;
    }
}
