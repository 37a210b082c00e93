/*
 * Holds a name string, plus a shared static extentY value.
 */
package unnamed;

public class NameKey {
	static int extentY;
	String name;
}
