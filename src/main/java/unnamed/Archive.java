/*
 * Keeps an archive's parsed index and its in-memory groups and files. loadIndex sizes every
 * per-group array to the highest group id plus one, so ids index the arrays directly and unused
 * ids stay empty. getFileData is the one read path. It checks bounds, asks the subclass to fetch a
 * missing group, splits the group into files with unpack and can then drop what it returned. The
 * many static and instance aliases all end in getFileData or the name-hash lookups.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * An archive's index (group ids, CRCs, versions, file ids, name hashes) and the groups and files
 * held in memory. Subclasses fetch a group that is not held yet.
 */
public abstract class Archive {

	/**
	 * The group ids that exist, in ascending order. Every other per-group array is indexed by
	 * these ids, not by position.
	 */
	int[] groupIds;
	int[] groupCrcs;
	int[] groupVersions;
	int[] fileCounts;
	int[] groupNameHashes;
	int[] groupSizes;
	int[][] fileIds;
	int[][] fileNameHashes;
	Object[] groups;
	Object[][] files;
	/**
	 * With releaseGroups set, unpack drops the packed group once it is split. With releaseFiles
	 * set, getFileData drops a file once it is returned, so the next read of it unpacks or fetches
	 * again.
	 */
	boolean releaseGroups;
	boolean releaseFiles;
	String label;

	Archive(boolean releaseGroups, boolean releaseFiles) {
		this.releaseGroups = releaseGroups;
		this.releaseFiles = releaseFiles;
	}

	/**
	 * Of these hooks, this class itself only calls fetchFile.
	 */
	abstract void prefetchFile(int index, int check);

	abstract void requestFileA(int index, int priority);

	abstract void fetchFile(int index);

	abstract void requestFileB(int index);

	abstract void retrieveFile(int index);

	abstract void requestFileE(int index);

	abstract void loadFile(int index);

	abstract int getFileProgress(int index, int check);

	abstract int getFileProgressLite(int index);

	abstract int getFileProgressA(int index);

	abstract int getFileProgressB(int index);

	abstract int getFileProgressC(int index);

	abstract int getFileStatusCode(int index);

	void applyLabel(String label, int check) {
		this.label = label;
	}

	static int hashName(String name) {
		// Lowercasing first means "Sprites" and "sprites" give the same hash. Different names can
		// still share a hash, and then the first match wins.
		return name.toLowerCase().hashCode();
	}

	/**
	 * The index is a container holding: format byte (5 to 7), a version int when the format is 6
	 * or more, a flags byte (1 = names present), a group count (short), then per group its id
	 * (short delta from the previous id), name hash (int, if named), CRC (int), version (int) and
	 * file count (short), followed by its file ids (short deltas) and their name hashes (if named).
	 */
	static void loadIndex(Archive archive, byte[] data, int check) {
		// The whole index is a compressed container, decompressed before any field is read.
		ByteBuffer buffer = ByteBuffer.wrap(Compression.decompress(data, 1166054696));
		int format = buffer.get() & 0xff;
		if (format >= 6) {
			// The version is skipped and not kept.
			buffer.getInt();
		}
		boolean named = (buffer.get() & 1) != 0;
		int count = buffer.getShort() & 0xffff;
		int[] ids = new int[count];
		int size = 0;
		for (int i = 0, id = 0; i < count; i++) {
			// Ids are stored as deltas: 0, 3, 1 gives groups 0, 3 and 4, and size becomes 5. With
			// no groups, size stays 0 and every array is empty.
			id += buffer.getShort() & 0xffff;
			ids[i] = id;
			size = id + 1;
		}
		archive.groupIds = ids;
		archive.groupNameHashes = new int[size];
		archive.groupCrcs = new int[size];
		archive.groupVersions = new int[size];
		archive.groupSizes = new int[size];
		archive.fileCounts = new int[size];
		archive.fileIds = new int[size][];
		archive.fileNameHashes = new int[size][];
		archive.groups = new Object[size];
		archive.files = new Object[size][];
		for (int i = 0; i < count; i++) {
			int group = ids[i];
			if (named) {
				archive.groupNameHashes[group] = buffer.getInt();
			}
			archive.groupCrcs[group] = buffer.getInt();
			archive.groupVersions[group] = buffer.getInt();
			int files = buffer.getShort() & 0xffff;
			archive.fileCounts[group] = files;
			archive.fileIds[group] = new int[files];
			archive.fileNameHashes[group] = new int[files];
			int fileSize = 0;
			for (int f = 0, id = 0; f < files; f++) {
				// File ids use the same delta scheme. fileSize ends as the last file id plus one,
				// so files[group] is indexed by file id.
				id += buffer.getShort() & 0xffff;
				archive.fileIds[group][f] = id;
				fileSize = id + 1;
			}
			archive.groupSizes[group] = fileSize;
			archive.files[group] = new Object[fileSize];
			if (named) {
				for (int f = 0; f < files; f++) {
					archive.fileNameHashes[group][f] = buffer.getInt();
				}
			}
		}
	}

	static Object peekGroup(Archive archive, int group, int check) {
		if (archive.groups == null || group < 0 || group >= archive.groups.length) {
			return null;
		}
		return archive.groups[group];
	}

	static byte[] bytesOf(Object held) {
		// A held group is either a ByteStore or a raw byte array. Any other type fails the cast.
		if (held instanceof ByteStore) {
			return ((ByteStore) held).getBytes();
		}
		return (byte[]) held;
	}

	/**
	 * Splits a held group into its files. A group of one file is that file; a group of n files
	 * is the files one after another, then n ints giving their lengths.
	 */
	boolean unpack(int group) {
		// A false result is how getFileData learns that the group is still being fetched.
		if (groups[group] == null) {
			return false;
		}
		int[] ids = fileIds[group];
		Object[] held = files[group];
		byte[] data = Compression.decompress(bytesOf(groups[group]), 1166054696);
		// The packed group is dropped only after decompression, because data now holds its
		// contents.
		if (releaseGroups) {
			groups[group] = null;
		}
		// A one-file group has no length table: all of data is that file.
		if (ids.length == 1) {
			held[ids[0]] = data;
			return true;
		}
		// lengths is the offset where the length table starts. For files of 2, 5 and 1 bytes, data
		// is 8 + 12 bytes long, the table starts at 8, and the files start at offsets 0, 2 and 7.
		int lengths = data.length - ids.length * 4;
		ByteBuffer sizes = ByteBuffer.wrap(data, lengths, ids.length * 4);
		int offset = 0;
		for (int i = 0; i < ids.length; i++) {
			int length = sizes.getInt();
			byte[] file = new byte[length];
			System.arraycopy(data, offset, file, 0, length);
			offset += length;
			held[ids[i]] = file;
		}
		return true;
	}

	/**
	 * A file of a held group is returned at once; otherwise the group is fetched (at once from a
	 * verified local copy, later from the network) and null is returned until it is held.
	 */
	byte[] getFileData(int group, int file, int check) {
		// An unknown group or file also gives null, the same result as one that is not loaded yet.
		if (files == null || group < 0 || group >= files.length || files[group] == null || file < 0 || file >= files[group].length) {
			return null;
		}
		if (files[group][file] == null) {
			if (groups[group] == null) {
				// fetchFile may fill the group during this call, in which case the unpack below
				// already succeeds.
				fetchFile(group);
			}
			if (!unpack(group)) {
				return null;
			}
		}
		byte[] data = (byte[]) files[group][file];
		if (releaseFiles) {
			files[group][file] = null;
		}
		return data;
	}

	/**
	 * This and the three static helpers below it pass their arguments unchanged to getFileData.
	 */
	static byte[] getFile(Archive archive, int group, int file, int check) {
		return archive.getFileData(group, file, check);
	}

	static byte[] readFile(Archive archive, int group, int file, int check) {
		return archive.getFileData(group, file, check);
	}

	static byte[] loadFile(Archive archive, int group, int file, int check) {
		return archive.getFileData(group, file, check);
	}

	static byte[] getFileBytes(Archive archive, int group, int file, int check) {
		return archive.getFileData(group, file, check);
	}

	/**
	 * Reads by one id: file id of group 0 when the archive has one group, else file 0 of group id.
	 */
	byte[] readFile(int id, int check) {
		if (groups == null) {
			return null;
		}
		// The groups array has length 1 only when group 0 is the sole id. Then id 7 reads file 7
		// of group 0; otherwise it reads file 0 of group 7.
		if (groups.length == 1) {
			return getFileData(0, id, check);
		}
		return getFileData(id, 0, check);
	}

	byte[] getGroupData(int id, int check) {
		return readFile(id, check);
	}

	static byte[] getEntry(Archive archive, int id, int check) {
		return archive.readFile(id, check);
	}

	int getMode(int check) {
		// Gives the highest group id plus one, not the number of groups.
		return groups == null ? 0 : groups.length;
	}

	int getModeFor(int group, int check) {
		return getFileCount(group, check);
	}

	int getFileCount(int group, int check) {
		if (files == null || group < 0 || group >= files.length || files[group] == null) {
			return 0;
		}
		// Gives the highest file id plus one: file ids 0 and 2 give 3.
		return files[group].length;
	}

	static int[] getFileIds(Archive archive, int group, int check) {
		// Has no bounds check: a bad group, or a call before loadIndex, throws.
		return archive.fileIds[group];
	}

	int getGroupId(String name, byte check) {
		if (groupIds == null) {
			return -1;
		}
		int hash = hashName(name);
		// A linear scan over the existing ids. The first id whose name hash matches wins.
		for (int id : groupIds) {
			if (groupNameHashes[id] == hash) {
				return id;
			}
		}
		return -1;
	}

	int indexOf(String name, byte check) {
		return getGroupId(name, check);
	}

	static int getFileId(Archive archive, int group, String name, byte check) {
		if (group < 0 || archive.fileIds == null || group >= archive.fileIds.length || archive.fileIds[group] == null) {
			return -1;
		}
		int hash = hashName(name);
		for (int i = 0; i < archive.fileIds[group].length; i++) {
			if (archive.fileNameHashes[group][i] == hash) {
				// Gives the file's id, not its position in the list.
				return archive.fileIds[group][i];
			}
		}
		return -1;
	}

	static int getFileIds(Archive archive, int group, String name, byte check) {
		return getFileId(archive, group, name, check);
	}

	static int fetchData(Archive archive, int group, String name, byte check) {
		return getFileId(archive, group, name, check);
	}

	boolean hasFile(String group, String file, int check) {
		int id = getGroupId(group, (byte) 0);
		// True only when the group name and then the file name within it both resolve.
		return id >= 0 && getFileId(this, id, file, (byte) 0) >= 0;
	}

	boolean contains(String group, String file, int check) {
		return hasFile(group, file, check);
	}
}
