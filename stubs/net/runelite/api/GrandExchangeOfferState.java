// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api;

public enum GrandExchangeOfferState {
	EMPTY, BUYING, BOUGHT, SELLING, SOLD, CANCELLED_BUY, CANCELLED_SELL
}
