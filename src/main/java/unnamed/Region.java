/*
 * isValid is a null check, and isFinished looks only at the frame-length table.
 */
package unnamed;

import net.runelite.api.Animation;

// An animation sequence: how many client cycles each of its frames lasts.
public class Region implements Animation {
	int[] frameLengths;
	int regionId;
	int id;

	static boolean isValid(Region region, int guard) {
		return region != null;
	}

	// A sequence without frames has nothing left to play.
	static boolean isFinished(Region region, int guard) {
		// A null or empty frame table counts as finished. The region itself must not be null.
		return region.frameLengths == null || region.frameLengths.length == 0;
	}
}
