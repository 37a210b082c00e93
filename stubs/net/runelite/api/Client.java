// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api;

import net.runelite.api.hooks.Callbacks;

public interface Client {
	Callbacks getCallbacks();

	TextureProvider getTextureProvider();
}
