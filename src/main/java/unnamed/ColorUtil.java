package unnamed;

public class ColorUtil {

	// Raises each channel to the power brightness (channels taken as 0..1).
	static int scale(int rgb, double brightness) {
		double red = Math.pow((rgb >> 16 & 0xff) / 256.0, brightness);
		double green = Math.pow((rgb >> 8 & 0xff) / 256.0, brightness);
		double blue = Math.pow((rgb & 0xff) / 256.0, brightness);
		return (int) (red * 256.0) << 16 | (int) (green * 256.0) << 8 | (int) (blue * 256.0);
	}
}
