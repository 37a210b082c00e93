/*
 * Fills the table once, when the class loads.
 */
package unnamed;

public class Tables {
	// sine of 2048 steps per turn, scaled by 65536
	static final int[] angleTable = new int[2048];

	static {
		for (int index = 0; index < 2048; ++index) {
			// Example: index 512 gives 65536, index 1536 gives -65536, and index 0 gives 0.
			angleTable[index] = (int) (65536.0D * Math.sin((double) index * Math.PI / 1024.0D));
		}
	}
}
