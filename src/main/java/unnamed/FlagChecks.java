/*
 * Gives a static check that reports an Entity's flagged field.
 */
package unnamed;

public interface FlagChecks {
	static boolean isFlagged(Entity entity) {
		return entity.flagged;
	}
}
