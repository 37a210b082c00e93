/*
 * Decodes image bytes into an Asset of RGB pixels, and returns null when ImageIO cannot read them
 * or any step throws.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import javax.imageio.ImageIO;

/**
 * Builds a sprite from downloaded image bytes (any format ImageIO reads).
 */
public class AssetBuilder {

	static Asset build(byte[] data, int guard) {
		try {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
			if (image == null) {
				return null;
			}
			int width = image.getWidth();
			int height = image.getHeight();
			int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
			for (int i = 0; i < pixels.length; i++) {
				// Pixels with alpha 0 become 0, and every other pixel keeps only its RGB, so
				// 0x80FF0000 becomes 0xFF0000.
				pixels[i] = (pixels[i] >>> 24) == 0 ? 0 : pixels[i] & 0xffffff;
			}
			return new Asset(pixels, width, height);
		} catch (Exception e) {
			return null;
		}
	}
}
