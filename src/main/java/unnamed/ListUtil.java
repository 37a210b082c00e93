/*
 * Passes node walking on to NodeDeques.next and parses integers with Integer.parseInt, which can
 * be told to refuse a sign.
 */
package unnamed;

/**
 * List walking and text parsing helpers.
 */
public class ListUtil {

	static Node next(NodeDeque deque) {
		return NodeDeques.next(deque);
	}

	// Without signed, a leading sign is refused.
	static int parseInt(CharSequence text, int radix, boolean signed, byte guard) {
		String value = text.toString();
		// Integer.parseInt would accept "+5" or "-5", so the sign is checked here; for example,
		// "-5" with signed false throws NumberFormatException.
		if (!signed && (value.startsWith("-") || value.startsWith("+"))) {
			throw new NumberFormatException(value);
		}
		return Integer.parseInt(value, radix);
	}
}
