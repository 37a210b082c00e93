/*
 * Reads one model file's bytes from an archive and builds a Model from them. The Alt methods only
 * delegate to create and buildModel.
 */
package unnamed;

// The bytes of one model file, read from its archive and ready to build a Model from.
public class ModelFactory {
	final byte[] data;

	ModelFactory(byte[] data) {
		this.data = data;
	}

	static ModelFactory create(Archive archive, int group, int file) {
		byte[] data = Archive.readFile(archive, group, file, 0);
		// A file with no data yields null rather than a factory, so callers must check the result.
		return data == null ? null : new ModelFactory(data);
	}

	static ModelFactory createAlt(Archive archive, int group, int file) {
		return create(archive, group, file);
	}

	Model buildModel() {
		return new Model(this.data);
	}

	Model buildModelAlt() {
		return this.buildModel();
	}
}
