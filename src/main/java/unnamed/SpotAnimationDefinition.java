/*
 * lookup returns a cached definition or builds one from file id of group 13 and decodes its
 * opcodes. A definition whose file is missing, or whose archive is not yet bound, comes back
 * undecoded and uncached, so the next lookup tries again. getModel pairs the loaded model with a
 * frame in a CacheStore.
 */
package unnamed;

// A spot animation from the config archive: the model it shows and the sequence that animates it.
public class SpotAnimationDefinition extends BaseDefinition {
	static final int GROUP = 13;
	static Archive archive;
	static ModelLoader models;
	static final Cache cache = new Cache(64);
	int id;
	int modelId;
	int sequenceId = 1169253263;

	static SpotAnimationDefinition lookup(int id) {
		SpotAnimationDefinition definition = (SpotAnimationDefinition) cache.get(id);
		if (definition != null) {
			return definition;
		}
		definition = new SpotAnimationDefinition();
		definition.id = id;
		byte[] data = archive == null ? null : Archive.readFile(archive, GROUP, id, 0);
		if (data != null) {
			definition.decode(new Buffer(data));
			Cache.put(cache, definition, id);
		}
		return definition;
	}

	void decode(Buffer buffer) {
		while (true) {
			int opcode = Buffer.readUnsignedByte(buffer, (byte) 0);
			// Opcode 0 ends the record; an unknown opcode also stops decoding, and whatever
			// follows it is left unread.
			if (opcode == 0) {
				return;
			} else if (opcode == 1) {
				this.modelId = buffer.readUnsignedShort(0);
			} else if (opcode == 2) {
				this.sequenceId = buffer.readUnsignedShort(0) * -1169253263;
			} else {
				return;
			}
		}
	}

	// The model posed at the given frame of the sequence; null while the model's file is not here.
	CacheStore getModel(int frame, int guard) {
		// A null models, or a model id with no files, yields null without asking models for the
		// model.
		Model model = models == null || models.dataStore.getFileCount(this.modelId, 0) == 0 ? null : models.getModel(this.modelId, 0);
		return model == null ? null : new CacheStore(model, frame);
	}
}
