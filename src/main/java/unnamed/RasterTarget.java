/*
 * The settings object is made with the target and is never replaced.
 */
package unnamed;

// What a span fill reads: its clip settings and the colour ramp it indexes.
public class RasterTarget {
	final RasterSettings settings = new RasterSettings();
	int[] colorPalette;
}
