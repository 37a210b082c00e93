/*
 * Builds per-character widths and one-bit masks once, by drawing each code from 32 to 255 with
 * AWT, then measures, wraps and draws text with them. Characters go through ClientPlayer.mapChar
 * to a byte code, and widths and masks are looked up by that code. wrap is the core: measureWidth
 * with a limit, countLines and drawWrapped all wrap the text again. drawLine writes mask pixels
 * straight into Rasterizer.targetPixels within the Rasterizer clip bounds.
 */
package unnamed;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

// A bitmap font: per CP1252 character its advance (glyphs) and its ink mask, all masks lineHeight high.
public class GlyphFont {
	/**
	 * Codes below 32 keep width 0 and a null mask, so they draw nothing and take no space.
	 */
	int[] glyphs = new int[256];
	final byte[][] masks = new byte[256][];
	int lineHeight = 13;

	// The glyph masks come from a font of the JDK, drawn once into an image.
	static GlyphFont fromSystem(String name, int size) {
		GlyphFont font = new GlyphFont();
		// The image is size * 2 wide, so wider glyphs are cut to that width; at size 12 each glyph
		// is capped at 24 pixels.
		BufferedImage image = new BufferedImage(size * 2, font.lineHeight, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setFont(new Font(name, Font.PLAIN, size));
		FontMetrics metrics = graphics.getFontMetrics();
		for (int code = 32; code < 256; code++) {
			String ch = new String(new byte[] {(byte) code}, Buffer.CP1252);
			int width = Math.min(metrics.stringWidth(ch), image.getWidth());
			graphics.clearRect(0, 0, image.getWidth(), image.getHeight());
			// The baseline sits the font's descent above the bottom of the line, so descenders
			// fall inside the mask.
			graphics.drawString(ch, 0, font.lineHeight - metrics.getDescent());
			byte[] mask = new byte[width * font.lineHeight];
			for (int y = 0; y < font.lineHeight; y++) {
				for (int x = 0; x < width; x++) {
					// A pixel counts as ink when its lowest (blue) byte is above 128.
					mask[x + y * width] = (byte) ((image.getRGB(x, y) & 0xff) > 128 ? 1 : 0);
				}
			}
			font.glyphs[code] = width;
			font.masks[code] = mask;
		}
		graphics.dispose();
		return font;
	}

	int glyphFor(char ch) {
		return this.glyphs[ClientPlayer.mapChar(ch, 0) & 0xff];
	}

	int measureWidth(String text) {
		int width = 0;
		for (int i = 0; i < text.length(); i++) {
			width += this.glyphFor(text.charAt(i));
		}
		return width;
	}

	// The text split into lines no wider than maxWidth, breaking at spaces and at "<br>".
	List<String> wrap(String text, int maxWidth) {
		List<String> lines = new ArrayList<>();
		// Limit -1 keeps empty parts, so a trailing "<br>" or a double space gives an empty line
		// or an empty word.
		for (String part : text.split("<br>", -1)) {
			StringBuilder line = new StringBuilder();
			for (String word : part.split(" ", -1)) {
				String next = line.length() == 0 ? word : line + " " + word;
				// Words are never split: the first word on a line is kept even when it is wider
				// than maxWidth. Example: with maxWidth 50, two 30-pixel words and a space go on
				// two lines.
				if (line.length() > 0 && this.measureWidth(next) > maxWidth) {
					lines.add(line.toString());
					line = new StringBuilder(word);
				} else {
					line = new StringBuilder(next);
				}
			}
			lines.add(line.toString());
		}
		return lines;
	}

	int measureWidth(String text, int maxWidth) {
		int width = 0;
		for (String line : this.wrap(text, maxWidth)) {
			width = Math.max(width, this.measureWidth(line));
		}
		return width;
	}

	int countLines(String text, int maxWidth) {
		return this.wrap(text, maxWidth).size();
	}

	// Draws the wrapped text into the Rasterizer target inside the box x, y, width, height. Alignment 0 is
	// left or top, 1 centred, 2 right or bottom; shadow -1 draws none; line spacing 0 is the font's line height.
	int drawWrapped(String text, int x, int y, int width, int height, int color, int shadow, int xAlign, int yAlign, int spacing) {
		List<String> lines = this.wrap(text, width);
		int step = spacing == 0 ? this.lineHeight : spacing;
		// yAlign 1 centres the block. Example: a 40-pixel box with two 13-pixel lines starts at y
		// + 7.
		int top = y + (height - lines.size() * step) * yAlign / 2;
		for (String line : lines) {
			int left = x + (width - this.measureWidth(line)) * xAlign / 2;
			if (shadow != -1) {
				// The shadow is drawn first, one pixel right and down, so the main colour covers
				// it where they overlap.
				this.drawLine(line, left + 1, top + 1, shadow);
			}
			this.drawLine(line, left, top, color);
			top += step;
		}
		return lines.size();
	}

	void drawLine(String line, int x, int y, int color) {
		for (int i = 0; i < line.length(); i++) {
			int code = ClientPlayer.mapChar(line.charAt(i), 0) & 0xff;
			byte[] mask = this.masks[code];
			int width = this.glyphs[code];
			// A null mask skips the glyph's pixels, but x still moves on by its width.
			for (int row = 0; mask != null && row < this.lineHeight; row++) {
				for (int col = 0; col < width; col++) {
					int px = x + col;
					int py = y + row;
					// Pixels outside the clip bounds are dropped one at a time, so text partly off
					// the target still draws its visible part.
					if (mask[col + row * width] != 0 && px >= Rasterizer.clipLeft && px < Rasterizer.clipRight && py >= Rasterizer.clipTop && py < Rasterizer.clipBottom) {
						Rasterizer.targetPixels[px + py * Rasterizer.canvasWidth] = color;
					}
				}
			}
			x += width;
		}
	}
}
