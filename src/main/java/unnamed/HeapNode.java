/*
 * Stores the value and its heap index, the index kept multiplied by a constant.
 */
package unnamed;

/**
 * A heap slot: the element and its index in the heap array.
 */
public class HeapNode {

	final Object value;

	int index;

	HeapNode(Object value, int index) {
		this.value = value;
		this.index = index * -292385309;
	}
}
