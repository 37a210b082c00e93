/*
 * One shared GlyphFont, built when the class loads from the JDK Dialog font at size 12.
 */
package unnamed;

public class FontManager {
	static final GlyphFont font = GlyphFont.fromSystem(java.awt.Font.DIALOG, 12);
}
