/*
 * Holds one ExchangeOffer in its record field.
 */
package unnamed;

public class ScoreEntry {
	ExchangeOffer record;
}
