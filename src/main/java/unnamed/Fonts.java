/*
 * One static, non-final default string that callers can reassign.
 */
package unnamed;

public class Fonts {

	static String DEFAULT_FONT = "Choose Option";
}
