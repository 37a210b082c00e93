/*
 * Three static fields shared across the package; Selection.clear sets active to false.
 */
package unnamed;

public class SpellSelection {
    static int widgetId;
    static int targetMask;
    static boolean active;
}
