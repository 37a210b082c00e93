// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api;

/** Chat type ids as this stand-in numbers them; ids it does not name give UNKNOWN. */
public enum ChatMessageType {
	UNKNOWN(-1), CLAN_CHAT(60), CLAN_MESSAGE(61), CLAN_GIM_CHAT(62), CLAN_GIM_MESSAGE(63);

	private final int type;

	ChatMessageType(int type) {
		this.type = type;
	}

	public static ChatMessageType of(int type) {
		for (ChatMessageType messageType : values()) {
			if (messageType.type == type) {
				return messageType;
			}
		}
		return UNKNOWN;
	}
}
