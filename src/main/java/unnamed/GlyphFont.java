package unnamed;

public class GlyphFont {
	int[] glyphs = new int[256];

	int glyphFor(char ch) {
		return this.glyphs[ClientPlayer.mapChar(ch, 0) & 0xff];
	}
}
