/*
 * A single static int id, shared across the package and 0 until it is assigned.
 */
package unnamed;

public class SelectedWidget {
    static int id;
}
