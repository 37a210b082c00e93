/*
 * Makes a new ValueHolder on every call, returned as Object.
 */
package unnamed;

public class ValueFactory {

	static Object create(int check) {
		return new ValueHolder();
	}
}
