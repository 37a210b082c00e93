/*
 * A key counts as valid exactly when it is non-null; no other check is made.
 */
package unnamed;

public class EntryValidator {
	static boolean isValid(Object key) {
		return key != null;
	}
}
