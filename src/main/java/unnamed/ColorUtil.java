/*
 * Changes a colour's brightness through gamma correction, then keeps only the low 24 RGB bits.
 */
package unnamed;

public class ColorUtil {
	// Raises each channel to the power brightness (channels taken as 0..1), as an RGB colour.
	static int scale(int rgb, double brightness) {
		return GammaComparator.gammaCorrect(rgb, brightness) & 0xffffff;
	}
}
