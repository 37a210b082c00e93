/*
 * Decodes packed names, using CharTable.CHARS as the 37-symbol alphabet.
 */
package unnamed;

public class NameUtil {

	/**
	 * Decodes a base-37 name; null for values that no name encodes to.
	 */
	static String fromBase37(long value) {
		// A value divisible by 37 would end with symbol 0, so it is rejected along with zero,
		// negatives and values at or past the limit.
		if (value <= 0L || value >= 6582952005840035281L || value % 37L == 0L) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		while (value != 0L) {
			// Digits come out least significant first, hence the reverse at the end. For example,
			// 39 = 1*37 + 2 yields CHARS[2] then CHARS[1], which reverses to CHARS[1]CHARS[2].
			builder.append(CharTable.CHARS[(int) (value % 37L)]);
			value /= 37L;
		}
		return builder.reverse().toString();
	}
}
