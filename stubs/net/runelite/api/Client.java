// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api;

import net.runelite.api.hooks.Callbacks;

public interface Client {
	Callbacks getCallbacks();

	World[] getWorldList();

	Iterable<? extends WorldView> getWorldViews();

	WorldEntity[] getWorldEntities();

	GrandExchangeOffer[] getGrandExchangeOffers();

	WorldMapData[] getWorldMapData();

	TextureProvider getTextureProvider();

	AmbientSoundEffect[] getAmbientSoundEffects();

	Preferences getPreferences();
}
