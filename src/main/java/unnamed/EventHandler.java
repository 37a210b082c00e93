/*
 * A callback that takes a code, an argument and a guard value.
 */
package unnamed;

public interface EventHandler
{
	void handle(int code, int arg, int guard);
}
