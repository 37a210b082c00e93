/*
 * An AbstractNodeTable of Ignore nodes, filled from server update records. readIgnoreUpdates
 * finds, renames, merges or adds entries by name key, then sorts once at the end. The factory
 * overrides make the base table build Ignore objects and Ignore arrays.
 */
package unnamed;

/**
 * Ignore table with the same 400-entry capacity as the friend table.
 */
public class IgnoreList extends AbstractNodeTable {
	final NameCodec nameCodec;

	public IgnoreList(NameCodec nameCodec) {
		super(400);
		this.nameCodec = nameCodec;
	}

	/**
	 * Reads records until limit, each a flag byte (1 = renamed), the name and the previous name,
	 * merging renames the way FriendList.readFriendUpdates does.
	 */
	public void readIgnoreUpdates(Buffer buffer, int limit) {
		// The loop runs while the buffer offset, read through a constant multiplier, is below
		// limit. A record that crosses limit is still read in full.
		while (-602712499 * buffer.offset < limit) {
			boolean renamed = PacketWriter.readUByte(buffer, (byte) 5) == 1;
			ValueComparator key = new ValueComparator(PacketWriter.readKey(buffer, (byte) 0), this.nameCodec);
			ValueComparator previousKey = new ValueComparator(PacketWriter.readKey(buffer, (byte) 0), this.nameCodec);
			// An invalid current name aborts the whole update with an exception, and changes made
			// by earlier records stay in place.
			if (!key.isValid((byte) 0)) {
				throw new IllegalStateException();
			}
			SortableEntry entry = this.findNodeByKey(key, 0);
			if (renamed) {
				SortableEntry previous = this.findNodeByKey(previousKey, 0);
				// When the old and new names are separate entries, the old one is removed and the
				// new one kept. When only the old name exists, that entry is reused and renamed
				// below.
				if (previous != null && previous != entry) {
					if (entry != null) {
						this.removeNode(previous, 0);
					} else {
						entry = previous;
					}
				}
			}
			if (entry != null) {
				replaceNode(this, entry, key, previousKey, 0);
			} else if (this.sizeUnchecked(0) < 400) {
				this.addNodeWithKeys(key, previousKey, (byte) 1);
			}
		}
		// Sorting runs once, after all the records.
		sortNodes(this, 0);
	}

	@Override
	SortableEntry[] createNodeArray(int length, byte guard) {
		return new Ignore[length];
	}

	@Override
	SortableEntry[] createNodeArrayOf(int length) {
		return new Ignore[length];
	}

	@Override
	SortableEntry createNode(byte guard) {
		return new Ignore();
	}

	@Override
	SortableEntry createEmptyNode() {
		return new Ignore();
	}
}
