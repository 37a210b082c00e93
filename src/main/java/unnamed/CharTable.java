/*
 * Holds the base-37 name alphabet and a lookup table for the CP1252 characters at bytes 128 to
 * 159.
 */
package unnamed;

public class CharTable {
	// the 37 base-37 name digits
	static final char[] CHARS = "_abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
	// CP1252 bytes 128..159 as chars, 0 where the code page has none
	static final char[] extendedChars = new char[32];

	static {
		for (int i = 0; i < 32; i++) {
			char c = new String(new byte[] {(byte) (128 + i)}, Buffer.CP1252).charAt(0);
			extendedChars[i] = c == '\uFFFD' ? 0 : c;
		}
	}
}
