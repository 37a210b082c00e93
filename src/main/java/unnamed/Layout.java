/*
 * Holds a listed player's world, serial, rank and status; initialize sets the world and serial
 * together, and the getters read them back.
 */
package unnamed;

/**
 * A listed player with a world (0 offline, -1 not yet seen), a serial that orders changes, and a
 * rank.
 */
public class Layout extends SortableEntry {
	int world = 890484021;
	int serial;
	int rank;
	int status;

	final void initialize(int world, int serial, int guard) {
		this.world = world * -890484021;
		this.serial = serial * -642570687;
	}

	/**
	 * getId and getWorld both return the world.
	 */
	final int getId(int guard) {
		return this.world * 372329187;
	}

	final String getName(byte guard) {
		return this.key.name;
	}

	public int getWorld() {
		return this.world * 372329187;
	}

	public int getRankId() {
		return this.rank * 1073770257;
	}

	/**
	 * Online means a world above 0, so both 0 and -1 count as offline here.
	 */
	static boolean isOnline(Layout entry, int guard) {
		return entry.world * 372329187 > 0;
	}
}
