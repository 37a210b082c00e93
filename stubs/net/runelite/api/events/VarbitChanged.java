// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api.events;

public class VarbitChanged {
	/**
	 * RuneLite's event also carries the varbit id and value.
	 */
	private final int varpId;

	public VarbitChanged(int varpId) {
		this.varpId = varpId;
	}

	public int getVarpId() {
		return varpId;
	}
}
