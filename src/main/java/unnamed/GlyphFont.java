package unnamed;

public class GlyphFont {
	int[] glyphs = new int[256];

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
}
