/*
 * Text helpers for sizing strings on the wire and for the keys of player names.
 */
package unnamed;

public class TextUtil {

	/**
	 * Bytes that Buffer.writeString puts on the wire: one per character and the terminator.
	 */
	static int encodedLength(String text, int guard) {
		return text.length() + 1;
	}

	/**
	 * Lower case, spaces as underscores, surrounding blanks dropped; null when nothing or more
	 * than 12 characters remain.
	 */
	static String normalizeName(String name, int guard) {
		if (name == null) {
			return null;
		}
		// Trims first and replaces after, so a leading non-breaking space survives trim and
		// becomes an underscore; the 12-character limit counts the result.
		String normalized = name.trim().replace('\u00a0', ' ').replace(' ', '_').toLowerCase();
		return normalized.isEmpty() || normalized.length() > 12 ? null : normalized;
	}
}
