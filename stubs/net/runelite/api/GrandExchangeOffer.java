// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api;

public interface GrandExchangeOffer {
	int getItemId();

	int getPrice();

	int getTotalQuantity();

	int getQuantitySold();

	int getSpent();

	GrandExchangeOfferState getState();
}
