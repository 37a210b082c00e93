/*
 * Holds an int array that other code reads and fills directly.
 */
package unnamed;

public class IntBuffer {

	int[] data;
}
