/*
 * Accepts only ASCII letters and digits, so accented letters fail.
 */
package unnamed;

public class CharTests {

	static boolean isAlphanumeric(char c, int guard) {
		return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
	}
}
