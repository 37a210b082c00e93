/*
 * Holds one static client reference, null until something assigns it.
 */
package unnamed;

public class RuneLiteHooks
{
	static client client;
}
