/*
 * Looks up a string by index and returns the fallback when the map is null or holds no entry for
 * that index.
 */
package unnamed;

import java.util.Map;

public class LabelDecoder {

	static String decode(Map<Integer, String> source, int index, String fallback, int check) {
		if (source == null) {
			return fallback;
		}
		String value = source.get(index);
		return value == null ? fallback : value;
	}
}
