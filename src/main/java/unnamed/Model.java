/*
 * Wraps a model's encoded bytes, keeping the very array it is given.
 */
package unnamed;

// A model as loaded from the model archive; data is its encoded form, which the renderer reads.
public class Model {
	byte[] data;

	Model(byte[] data) {
		this.data = data;
	}
}
