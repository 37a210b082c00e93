/*
 * Walks ChatLog.lines and resets both cached states on each entry; every entry must be a ChatLine
 * or the cast throws.
 */
package unnamed;

public class ListEvents {

	/**
	 * A list changed: each chat line works out again whether its sender is a friend or ignored.
	 */
	static void fire(int guard) {
		for (Object line : ChatLog.lines) {
			((ChatLine) line).resetPrimary(guard);
			ChatLine.resetSecondaryState((ChatLine) line, (byte) 1);
		}
	}
}
