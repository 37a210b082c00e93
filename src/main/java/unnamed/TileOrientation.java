/*
 * Converts coordinates for four orientations, mirroring within 0..7, for single cells and for
 * objects whose width and length swap when turned. Also tests chars for ASCII letters and digits.
 * Orientation is reduced to its low two bits, so any int is accepted.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public class TileOrientation {

	public static final int TILE_SIZE = 8;
	static final int POOL_SIZE = 100;
	static ScheduledExecutorService scheduler;
	public static int revision;

	public static Orientation[] getOrientations(int unused) {
		try {
			return (new Orientation[] {Orientation.ORIENTATION_1, Orientation.ORIENTATION_2, 
					Orientation.ORIENTATION_3});
		} catch (RuntimeException runtimeex) {
			throw ErrorWrapper.wrap(runtimeex, "nj.al(" + ')');
		}
	}

	
	/**
	 * Accepts only '0'-'9', 'A'-'Z' and 'a'-'z', so '_' and 'é' give false. Digits and chars below
	 * '0' return before any check; other chars need check below 899312051, or an
	 * IllegalStateException is thrown and wrapped.
	 */
	public static boolean isAlphanumeric(char c, int check) {
		try {
			if (c >= '0') {
				if (c <= '9') {
					return true;
				}

				if (check >= 899312051) {
					throw new IllegalStateException();
				}
			}

			if (c >= 'A') {
				if (check >= 899312051) {
					throw new IllegalStateException();
				}

				if (c <= 'Z') {
					return true;
				}

				if (check >= 899312051) {
					throw new IllegalStateException();
				}
			}

			if (c < 'a' || c > 'z') {
				return false;
			} else if (check >= 899312051) {
				throw new IllegalStateException();
			} else {
				return true;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "nj.aa(" + ')');
		}
	}

	TileOrientation() throws Throwable {
		throw new Error();
	}

	/**
	 * Odd orientations swap width and length first, so case 3 mirrors by the original width.
	 * Orientation 2, localX 1 and width 2 give 7 - 1 - 1 = 5, placing the object on 5..6.
	 * Orientation -1 masks to 3 and counts as odd. mapTileB and mapTileC are identical.
	 */
	public static int mapTileA(int localX, int localY, int depth, int width, int length, int orientation) {
		if (1 == (orientation & 1)) {
			int temp = width;
			width = length;
			length = temp;
		}

		orientation &= 3;

		if (orientation == 0) {
			return localX;
		} else if (orientation == 1) {
			return localY;
		} else if (2 == orientation) {
			return 7 - localX - (width - 1);
		} else {
			return 7 - localY - (length - 1);
		}
	}

	public static int mapTileB(int localX, int localY, int depth, int width, int length, int orientation) {
		if (1 == (orientation & 1)) {
			int temp = width;
			width = length;
			length = temp;
		}

		orientation &= 3;

		if (orientation == 0) {
			return localX;
		} else if (orientation == 1) {
			return localY;
		} else if (2 == orientation) {
			return 7 - localX - (width - 1);
		} else {
			return 7 - localY - (length - 1);
		}
	}

	public static int mapTileC(int localX, int localY, int depth, int width, int length, int orientation) {
		if (1 == (orientation & 1)) {
			int temp = width;
			width = length;
			length = temp;
		}

		orientation &= 3;

		if (orientation == 0) {
			return localX;
		} else if (orientation == 1) {
			return localY;
		} else if (2 == orientation) {
			return 7 - localX - (width - 1);
		} else {
			return 7 - localY - (length - 1);
		}
	}

	/**
	 * Orientation 2 maps x 0 to 7 and x 7 to 0; orientation 6 masks to 2 with the same result.
	 * rotateCoordB and rotateCoordC are identical.
	 */
	public static int rotateCoordA(int x, int y, int orientation) {
		orientation &= 3;

		if (orientation == 0) {
			return x;
		} else if (orientation == 1) {
			return y;
		} else if (2 == orientation) {
			return 7 - x;
		} else {
			return 7 - y;
		}
	}

	public static int rotateCoordB(int x, int y, int orientation) {
		orientation &= 3;

		if (orientation == 0) {
			return x;
		} else if (orientation == 1) {
			return y;
		} else if (2 == orientation) {
			return 7 - x;
		} else {
			return 7 - y;
		}
	}

	public static int rotateCoordC(int x, int y, int orientation) {
		orientation &= 3;

		if (orientation == 0) {
			return x;
		} else if (orientation == 1) {
			return y;
		} else if (2 == orientation) {
			return 7 - x;
		} else {
			return 7 - y;
		}
	}

	/**
	 * Resetting bitOffset to 0 keeps a bit position from an earlier buffer from carrying over;
	 * bytePos holds offset times a fixed constant.
	 */
	public static void initReader(BitReader reader, byte[] data, int offset) {
		if (reader == null) {
			reader.readBitsChecked(offset, offset);
		}

		reader.data = data;
		reader.bytePos = 1766501309 * offset;
		reader.bitOffset = 0;
	}

}
