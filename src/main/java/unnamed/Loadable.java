/*
 * Lets callers ask an object to make sure its data is loaded, through one method that takes no
 * arguments and returns nothing.
 */
package unnamed;

public interface Loadable {
	void ensureLoaded();
}
