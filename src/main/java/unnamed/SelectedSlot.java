/*
 * A single static int slot, shared across the package and 0 until it is assigned.
 */
package unnamed;

public class SelectedSlot {
    static int slot;
}
