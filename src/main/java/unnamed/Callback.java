/*
 * Declares one completion hook with no arguments.
 */
package unnamed;

public interface Callback {

	void complete();
}
