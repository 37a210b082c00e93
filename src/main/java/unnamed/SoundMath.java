/*
 * Gives the fade length for a volume change, scaled by how much of the setting the change covers;
 * a setting of 0 or less means no fade.
 */
package unnamed;

public class SoundMath {
	static Object shared;

	// A fade of time cycles (20 ms each) covers the whole setting; a smaller change takes its share of it.
	static int computeFadeDuration(int time, int delta, int volumeSetting, int guard) {
		if (volumeSetting <= 0) {
			return 0;
		}
		// Computed in long so the product cannot overflow: time 50, delta 64 and setting 128 give
		// 50 * 20 * 64 / 128 = 500.
		return (int) ((long) time * 20 * delta / volumeSetting);
	}
}
