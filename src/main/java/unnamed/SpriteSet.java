/*
 * Loads every file of one archive group as sprite frames that share a single palette, which is
 * taken from a second archive. The tryLoad methods first check that every file in the group and
 * the palette file named by the first file's header are present; otherwise they return null. They
 * then run the constructor and turn any exception it throws into null as well. The query methods
 * read the flagged bit of the frame at a given index.
 */
package unnamed;

import java.util.Map;

public class SpriteSet extends BaseDefinition {
	static final int TABLE_SIZE = 503;

	/**
	 * Indexed by file id within the group, not by position in the id list.
	 */
	SpriteFrame[] frames;

	/**
	 * Any RuntimeException from the lookup, such as an index out of range or a null frame, is
	 * rethrown through ErrorWrapper.wrap with a fixed label.
	 */
	public boolean isFrameFlagged(int i, int j) {
		try {
			return this.frames[i].flagged;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("in.ab(").append(')').toString());
		}
	}

	public static Map getMap(ResourceIndex resourceindex) {
		return resourceindex.map;
	}

	/**
	 * The array length is the group's file count, but slots are chosen by file id, so an id at or
	 * beyond that count throws.
	 */
	SpriteSet(Archive archive, Archive paletteArchive, int i) {
		this.frames = new SpriteFrame[archive.getFileCount(i, 293287441)];
		PaletteIndex paletteindex = null;
		int[] fileIds = Archive.getFileIds(archive, i, -1975345787);
		for (int index = 0; index < fileIds.length; index++) {
			byte[] data = Archive.getFileBytes(archive, i, fileIds[index], -1100349530);
			if (null == paletteindex) {
				// the first two bytes of a frame name its palette file
				int paletteId = (((data[0] & 0xff) << 8) | (data[1] & 0xff));
				// Built only for the first file and shared by every frame; bytes 0x01 0x2C give
				// palette file 300.
				byte[] paletteData = paletteArchive.getFileData(paletteId, 0, 1300448010);
				paletteindex = new PaletteIndex(paletteId, paletteData);
			}
			this.frames[fileIds[index]] = new SpriteFrame(data, paletteindex);
		}
	}

	/**
	 * An empty group also yields null, because no palette id is ever found.
	 */
	public static SpriteSet tryLoad(Archive archive, Archive paletteArchive, int i) {
		int ready = 1;
		int paletteId = -1;
		int[] fileIds = Archive.getFileIds(archive, i, -954868913);
		for (int index = 0; index < fileIds.length; index++) {
			byte[] data = archive.getFileData(i, fileIds[index], 1300448010);
			if (null == data)
				ready = 0;
			else if (-1 == paletteId)
				paletteId = ((data[0] & 0xff) << 8) | (data[1] & 0xff);
		}
		if (paletteId != -1) {
			if (null == paletteArchive.getFileData(paletteId, 0, 1300448010))
				ready = 0;
		} else
			ready = 0;
		if (0 == ready)
			return null;
		try {
			return new SpriteSet(archive, paletteArchive, i);
		} catch (Exception exception) {
			return null;
		}
	}

	/**
	 * Same readiness check and construction as tryLoad.
	 */
	public static SpriteSet tryLoadFlagged(Archive archive,
			Archive paletteArchive, int i) {
		int ready = 1;
		int paletteId = -1;
		int[] fileIds = Archive.getFileIds(archive, i, -1585444697);
		for (int index = 0; index < fileIds.length; index++) {
			byte[] data = archive.getFileData(i, fileIds[index], 1300448010);
			if (null == data)
				ready = 0;
			else if (-1 == paletteId)
				paletteId = ((data[0] & 0xff) << 8) | (data[1] & 0xff);
		}
		if (paletteId != -1) {
			if (null == paletteArchive.getFileData(paletteId, 0, 1300448010))
				ready = 0;
		} else
			ready = 0;
		if (0 == ready)
			return null;
		try {
			return new SpriteSet(archive, paletteArchive, i);
		} catch (Exception exception) {
			return null;
		}
	}

	/**
	 * Unlike isFrameFlagged, an out-of-range index or null frame throws unwrapped.
	 */
	public static boolean isFrameSet(SpriteSet spriteset, int i) {
		return spriteset.frames[i].flagged;
	}

	/**
	 * Same readiness check and construction as tryLoad.
	 */
	public static SpriteSet tryLoadBounded(Archive archive,
			Archive paletteArchive, int i) {
		int ready = 1;
		int paletteId = -1;
		int[] fileIds = Archive.getFileIds(archive, i, -746848311);
		for (int index = 0; index < fileIds.length; index++) {
			byte[] data = archive.getFileData(i, fileIds[index], 1300448010);
			if (null == data)
				ready = 0;
			else if (-1 == paletteId)
				paletteId = ((data[0] & 0xff) << 8) | (data[1] & 0xff);
		}
		if (paletteId != -1) {
			if (null == paletteArchive.getFileData(paletteId, 0, 1300448010))
				ready = 0;
		} else
			ready = 0;
		if (0 == ready)
			return null;
		try {
			return new SpriteSet(archive, paletteArchive, i);
		} catch (Exception exception) {
			return null;
		}
	}

	public boolean isFrameOpaque(int i) {
		return this.frames[i].flagged;
	}

	public boolean isFrameVisible(int i) {
		return this.frames[i].flagged;
	}
}
