// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api;

import java.util.EnumSet;

public interface World {
	int getId();

	void setId(int id);

	EnumSet<WorldType> getTypes();

	void setTypes(EnumSet<WorldType> types);

	String getAddress();

	void setAddress(String address);

	String getActivity();

	void setActivity(String activity);

	int getLocation();

	void setLocation(int location);

	int getPlayerCount();

	void setPlayerCount(int playerCount);

	int getIndex();

	void setIndex(int index);
}
