/*
 * Holds one static Archive reference named secondaryArchive.
 */
package unnamed;

public class CallbackRegistry {

	static Archive secondaryArchive;
}
