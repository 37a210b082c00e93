/*
 * Holds one shared Table instance, created when the class is loaded.
 */
package unnamed;

public class Registry {

	static Table table = new Table();
}
