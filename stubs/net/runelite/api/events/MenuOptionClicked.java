// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api.events;

import net.runelite.api.MenuEntry;

public class MenuOptionClicked {
	private final MenuEntry menuEntry;
	private boolean consumed;

	public MenuOptionClicked(MenuEntry menuEntry) {
		this.menuEntry = menuEntry;
	}

	/** Called by a host listener to stop the client's own handling of the click. */
	public void consume() {
		consumed = true;
	}

	public boolean isConsumed() {
		return consumed;
	}

	public String getMenuOption() {
		return menuEntry.getOption();
	}

	public String getMenuTarget() {
		return menuEntry.getTarget();
	}

	public int getId() {
		return menuEntry.getIdentifier();
	}

	/**
	 * Returns the entry's raw int type, where RuneLite returns a MenuAction.
	 */
	public int getMenuAction() {
		return menuEntry.getType();
	}
}
