/*
 * Declares Buddy as a Layout subclass with no members of its own.
 */
package unnamed;

public class Buddy extends Layout {
}
