/*
 * Loads and caches two kinds of config definitions, from groups 12 and 32 of a shared archive that
 * GraphicsCycle.start assigns. Each getter checks its 64-entry cache first; otherwise it decodes
 * the file into a fresh object that starts from defaults. A definition is cached only when its
 * file was present. A missing file, or an archive that is still unset, therefore gives a new
 * default object on every call and is tried again next time.
 */
package unnamed;

public class DefinitionLoader2 {
	static final int SEQUENCE_GROUP = 12;
	static final int QUEUE_ENTRY_GROUP = 32;
	static Archive archive;
	static final Cache sequences = new Cache(64);
	static final Cache entries = new Cache(64);

	// Opcode 1: the frame count, then each frame's length in cycles; 0 ends; other opcodes are not read here.
	static Region getSequence(int id) {
		Region sequence = (Region) sequences.get(id);
		if (sequence != null) {
			return sequence;
		}
		// The default is an empty frame list, so callers get a zero-length array rather than null
		// when the file is absent.
		sequence = new Region();
		sequence.frameLengths = new int[0];
		byte[] data = archive == null ? null : Archive.readFile(archive, SEQUENCE_GROUP, id, 0);
		if (data != null) {
			Buffer buffer = new Buffer(data);
			// Any first opcode other than 1, including the 0 terminator, leaves the frame list
			// empty. Example: a byte 1 followed by the shorts 2, 5 and 7 gives frameLengths {5,
			// 7}.
			if (Buffer.readUnsignedByte(buffer, (byte) 0) == 1) {
				int count = buffer.readUnsignedShort(0);
				sequence.frameLengths = new int[count];
				for (int i = 0; i < count; i++) {
					sequence.frameLengths[i] = buffer.readUnsignedShort(0);
				}
			}
			Cache.put(sequences, sequence, id);
		}
		return sequence;
	}

	// Opcode 1: the mode (byte, 255 for -1); 2: the delay (short); 0 ends.
	static AnimationDef getAnimationDef(int id, int guard) {
		AnimationDef definition = (AnimationDef) entries.get(id);
		if (definition != null) {
			return definition;
		}
		definition = new AnimationDef();
		// The default equals what opcode 1 stores for mode -1, since -1 * -743941807 is 743941807.
		definition.mode = 743941807;
		byte[] data = archive == null ? null : Archive.readFile(archive, QUEUE_ENTRY_GROUP, id, 0);
		if (data != null) {
			Buffer buffer = new Buffer(data);
			for (int opcode; (opcode = Buffer.readUnsignedByte(buffer, (byte) 0)) != 0; ) {
				if (opcode == 1) {
					int mode = Buffer.readUnsignedByte(buffer, (byte) 0);
					definition.mode = (mode == 255 ? -1 : mode) * -743941807;
				} else if (opcode == 2) {
					definition.delay = buffer.readUnsignedShort(0) * -165596173;
				} else {
					// An unknown opcode stops decoding. Fields read before it are kept, and the
					// definition is still cached below.
					break;
				}
			}
			Cache.put(entries, definition, id);
		}
		return definition;
	}
}
