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

	FriendContainer getFriendContainer();

	NameableContainer getIgnoreContainer();

	FriendsChatManager getFriendsChatManager();

	// the chat lines the chat shows, oldest first
	java.util.List getMessages();

	AmbientSoundEffect[] getAmbientSoundEffects();

	Preferences getPreferences();

	GraphicsObject[] getGraphicsObjects();

	// the open interfaces
	Iterable<? extends WidgetNode> getWidgetNodes();

	// the components of the open interfaces
	net.runelite.api.widgets.Widget[] getWidgetRoots();

	// the camera's position (y is the height, negative up) and its pitch and yaw, 2048 a turn
	int getCameraX();

	int getCameraY();

	int getCameraZ();

	int getCameraPitch();

	int getCameraYaw();
}
