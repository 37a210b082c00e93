/*
 * Backs a PixelBuffer with an RGB BufferedImage, so writing to pixels changes the image directly,
 * and then copies regions or the whole image onto client.canvas. The drawing overrides draw
 * nothing themselves: the rect and sprite calls copy that area to the canvas, and the pixel and
 * line calls show the whole image at the given point. Painting does nothing while the canvas is
 * null or gives no Graphics.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

// The pixel buffer the client draws into, shown on the game canvas (client.canvas): its pixels are the image's own array.
public final class CanvasPixelBuffer extends PixelBuffer {
	final BufferedImage image;

	CanvasPixelBuffer(int width, int height) {
		this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		// DataBufferInt.getData hands back the raster's own array, so nothing needs copying before
		// a paint.
		this.pixels = ((DataBufferInt) this.image.getRaster().getDataBuffer()).getData();
		this.width = width * -1225287525;
		this.height = height * 66209763;
		initDepthBuffer(this, true);
	}

	// Copies the area x, y, w, h of the buffer to the same place on the component.
	void paint(int x, int y, int w, int h) {
		Graphics graphics = client.canvas == null ? null : client.canvas.getGraphics();
		if (graphics != null) {
			graphics.drawImage(this.image, x, y, x + w, y + h, x, y, x + w, y + h, null);
			graphics.dispose();
		}
	}

	@Override
	public void fillRect(int x, int y, int w, int h) {
		this.paint(x, y, w, h);
	}

	@Override
	public void drawPixel(int x, int y, int guard) {
		this.moveTo(x, y);
	}

	@Override
	public void drawSprite(int x, int y, int w, int h, int guard) {
		this.paint(x, y, w, h);
	}

	@Override
	public void drawRect(int x, int y, int w, int h) {
		this.paint(x, y, w, h);
	}

	@Override
	public void drawLineTo(int x, int y) {
		this.moveTo(x, y);
	}

	// Shows the whole buffer with its top left corner at x, y.
	@Override
	public void moveTo(int x, int y) {
		Graphics graphics = client.canvas == null ? null : client.canvas.getGraphics();
		if (graphics != null) {
			graphics.drawImage(this.image, x, y, null);
			graphics.dispose();
		}
	}
}
