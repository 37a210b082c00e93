/*
 * Clip, detail and alpha options that span fills read.
 */
package unnamed;

public class RasterSettings {
	boolean clipEnabled;
	int clipWidth;
	boolean lowDetail;
	int alpha;
}
