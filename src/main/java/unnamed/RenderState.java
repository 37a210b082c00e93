/*
 * Points the shared StateSync.bounds vector along (0, 0, -1) before picking.
 */
package unnamed;

public class RenderState {

    // The pick ray is worked out afresh: the previous direction is dropped.
    static void prepare(byte guard) {
        Vector3.assignComponents(StateSync.bounds, 0.0F, 0.0F, -1.0F, 0);
    }
}
