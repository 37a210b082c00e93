/*
 * Loads area sounds. get serves a definition from a 64-entry LRU cache, and on a miss decodes file
 * id of group 49 and caches it. decode fills the fields from an opcode stream in which each opcode
 * is followed by its operands. getTransformed reads the current varbit or varp value and maps it
 * through the transforms list to another definition, loaded through get.
 */
package unnamed;

// An area sound: the loop and background sounds played in a box of tiles, the distances over which the
// volume falls, the fades and, through a varbit or varp, the definition it turns into.
public class AreaDefinition {

	static final int GROUP = 49;

	static Archive archive;

	static final LruCache cache = new LruCache(64);

	static final InterpolationCurve defaultVolumeCurve = InterpolationCurve.standard;

	static final InterpolationCurve defaultTargetVolume = InterpolationCurve.standard;

	static final InterpolationCurve defaultCurrentVolume = InterpolationCurve.standard;

	int soundEffectId = -1208211749;

	int sizeX = 1594923271;

	int sizeY = 2138723837;

	int volumeMax;

	int volumeMin;

	int minDelay;

	int maxDelay;

	/**
	 * Fade-in and fade-out both default to 300 cycles, scaled by the same constants decode
	 * applies.
	 */
	int restVolume = 300 * 476838989;

	int duration = 300 * -365516143;

	int[] backgroundSoundIds;

	InterpolationCurve volumeCurve = defaultVolumeCurve;

	InterpolationCurve targetVolume = defaultTargetVolume;

	InterpolationCurve currentVolume = defaultCurrentVolume;

	/**
	 * -1 means no varbit or varp is set.
	 */
	int transformVarbit = -1;

	int transformVarp = -1;

	int[] transforms;

	// null while the file is not here yet.
	static AreaDefinition get(int id) {
		// The cache is checked first. On a miss the file must be present, or null is returned and
		// the caller has to try again later.
		AreaDefinition definition = (AreaDefinition) LruCache.get(cache, id);
		if (definition == null) {
			byte[] data = Archive.getFile(archive, GROUP, id, 0);
			if (data == null) {
				return null;
			}
			definition = new AreaDefinition();
			definition.decode(new Buffer(data));
			// Only decoded definitions are cached, so a file that is not loaded yet is looked for
			// again on each call.
			cache.insert(definition, id);
		}
		return definition;
	}

	// Opcodes: 1 sound (u16, 65535 none), 2/3 size x/y in tiles, 4/5 silent and full-volume distances in tiles,
	// 6/7 least and most delay between background sounds in cycles, 8 background sounds (u8 count, u16 each),
	// 9/10/11 curves of distance, fade-in and fade-out, 12/13 fade-in and fade-out times in cycles,
	// 14 transforms (u16 varbit, u16 varp, u8 count, u16 each; 65535 none), 0 end.
	void decode(Buffer buffer) {
		while (true) {
			int opcode = Buffer.readUnsignedByte(buffer, (byte) 0);
			// Opcode 0 ends the definition. An unknown opcode throws, because its operand size is
			// unknown and every later read would be misaligned.
			if (opcode == 0) {
				return;
			} else if (opcode == 1) {
				// 65535 becomes -1 before scaling.
				this.soundEffectId = optional(buffer.readUnsignedShort(0)) * 1208211749;
			} else if (opcode == 2) {
				this.sizeX = Buffer.readUnsignedByte(buffer, (byte) 0) * 1594923271;
			} else if (opcode == 3) {
				this.sizeY = Buffer.readUnsignedByte(buffer, (byte) 0) * 2138723837;
			} else if (opcode == 4) {
				this.volumeMax = Buffer.readUnsignedByte(buffer, (byte) 0) * 829499843;
			} else if (opcode == 5) {
				this.volumeMin = Buffer.readUnsignedByte(buffer, (byte) 0) * 1900494423;
			} else if (opcode == 6) {
				this.minDelay = buffer.readUnsignedShort(0) * -1801971007;
			} else if (opcode == 7) {
				this.maxDelay = buffer.readUnsignedShort(0) * -150257593;
			} else if (opcode == 8) {
				// A count of 0 leaves an empty array.
				this.backgroundSoundIds = new int[Buffer.readUnsignedByte(buffer, (byte) 0)];
				for (int i = 0; i < this.backgroundSoundIds.length; i++) {
					this.backgroundSoundIds[i] = buffer.readUnsignedShort(0);
				}
			} else if (opcode == 9) {
				this.volumeCurve = InterpolationCurve.forId(Buffer.readUnsignedByte(buffer, (byte) 0));
			} else if (opcode == 10) {
				this.targetVolume = InterpolationCurve.forId(Buffer.readUnsignedByte(buffer, (byte) 0));
			} else if (opcode == 11) {
				this.currentVolume = InterpolationCurve.forId(Buffer.readUnsignedByte(buffer, (byte) 0));
			} else if (opcode == 12) {
				this.restVolume = buffer.readUnsignedShort(0) * 476838989;
			} else if (opcode == 13) {
				this.duration = buffer.readUnsignedShort(0) * -365516143;
			} else if (opcode == 14) {
				// Varbit, varp, count and entries must be read in this order.
				this.transformVarbit = optional(buffer.readUnsignedShort(0));
				this.transformVarp = optional(buffer.readUnsignedShort(0));
				this.transforms = new int[Buffer.readUnsignedByte(buffer, (byte) 0)];
				for (int i = 0; i < this.transforms.length; i++) {
					this.transforms[i] = optional(buffer.readUnsignedShort(0));
				}
			} else {
				throw new IllegalStateException("area definition opcode " + opcode);
			}
		}
	}

	static int optional(int value) {
		// 65535 marks an empty value: 12 stays 12, and 65535 becomes -1.
		return value == 65535 ? -1 : value;
	}

	// The definition the varbit or varp picks now; a value past the list takes its last entry.
	static AreaDefinition getTransformed(AreaDefinition area, int guard) {
		// The varbit takes precedence over the varp. With neither set, value is -1.
		int value = area.transformVarbit != -1 ? BitPacking.readBitsD(area.transformVarbit) : area.transformVarp != -1 ? BitPacking.secondaryData[area.transformVarp] : -1;
		// With transforms {4, 9, -1}: value 1 picks 9, while values 7 and -1 both pick the last
		// entry, -1, giving null.
		int id = area.transforms[value >= 0 && value < area.transforms.length ? value : area.transforms.length - 1];
		return id == -1 ? null : get(id);
	}
}
