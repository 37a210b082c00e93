/*
 * A SortableEntry that also implements the host API's Ignore interface, with no members of its
 * own.
 */
package unnamed;

public class Ignore extends SortableEntry implements net.runelite.api.Ignore {
}
