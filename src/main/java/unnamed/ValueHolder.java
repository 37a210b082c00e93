/*
 * Holds an int array and one object; get returns the object.
 */
package unnamed;

public class ValueHolder {

	int[] values;
	Object value;

	Object get() {
		return value;
	}
}
