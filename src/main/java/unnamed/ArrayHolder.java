/*
 * Keeps an int array and a short array that assign sets together.
 */
package unnamed;

public class ArrayHolder {
	int[] intValues;
	short[] shortValues;

	void assign(int[] intValues, short[] shortValues) {
		this.intValues = intValues;
		this.shortValues = shortValues;
	}
}
