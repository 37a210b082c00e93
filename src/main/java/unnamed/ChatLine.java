/*
 * Wraps one chat message for RuneLite's MessageNode interface and caches whether its sender is on
 * the friend list or the ignore list. initChatLine or setChatLine fill the text fields and rebuild
 * the name lookup key. They then reset both cached states to NONE and finally call
 * updateNameFromSource, which clears the RuneLite-formatted text and restamps the time. The two
 * states are computed lazily: the first query that finds NONE checks the social lists, and later
 * queries reuse the stored answer until a reset. Clan messages whose text starts with "|" are
 * reported as the group variants, and the marker is hidden from getValue and kept by setValue.
 */
package unnamed;

import net.runelite.api.ChatMessageType;
import net.runelite.api.MessageNode;

public class ChatLine extends BaseDefinition implements MessageNode {
	/**
	 * Seconds since the Unix epoch, narrowed to int; updateNameFromSource sets it again each time
	 * the line is filled.
	 */
	public int timestamp = (int) (System.currentTimeMillis() / 1000L);

	/**
	 * Text RuneLite renders instead of the raw value; updateNameFromSource sets it back to null
	 * whenever the line is refilled.
	 */
	public String runeLiteFormat;


	static int messageCounter;


	int worldId;

	/**
	 * Stored already multiplied by a constant, so every reader multiplies it again before passing
	 * it to ChatMessageType.of rather than using it directly.
	 */
	int typeId;

	/**
	 * Builds a fully initialised line in one step by delegating to initChatLine, so the cached
	 * states start at NONE.
	 */
	ChatLine(int type, String name, String sender, String value) {
		initChatLine(this, type, name, sender, value, 402190652);
	}

	/**
	 * Looks the sender's normalised key up in the friend list and caches MEMBER or NON_MEMBER,
	 * replacing NONE so later queries skip the lookup.
	 */
	void refreshState(int dummy) {
		try {
			state = Context.social.friendList.contains(nameKey, (byte) 0) ? MemberStatus.MEMBER : MemberStatus.NON_MEMBER;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bd.av(" + ')');
		}
	}
	

	static Asset[] cache;

	static int halfY;

	@Override
	public String getRuneLiteFormatMessage() {
		return this.runeLiteFormat;
	}

	int id;

	static final int PRIORITY = 1;

	/**
	 * Cached friend-list result; NONE means not checked yet, and the is/check methods compute it
	 * on demand.
	 */
	MemberStatus state = MemberStatus.NONE;

	/**
	 * Cached ignore-list result, following the same NONE-means-unknown rule as state.
	 */
	MemberStatus secondaryState = MemberStatus.NONE;

	String sender;

	String name;

	String value;

	/**
	 * Key compared against social-list entries; it comes from the normalised name, or from the
	 * text after the last '>' when the name carries markup.
	 */
	ValueComparator nameKey;

	/**
	 * Static form of the lazy friend check: the list is consulted only while state is NONE, so a
	 * stale answer persists until a reset method runs.
	 */
	public static boolean isPrimaryActive(ChatLine chatLine) {
		if (MemberStatus.NONE == chatLine.state) {
			chatLine.refreshState(1708702883);
		}

		return MemberStatus.MEMBER == chatLine.state;
	}

	/**
	 * A CLAN_CHAT or CLAN_MESSAGE whose raw value begins with "|" becomes CLAN_GIM_CHAT or
	 * CLAN_GIM_MESSAGE; every other type, or a null value, passes through unchanged.
	 */
	@Override
	public ChatMessageType getType() {
		ChatMessageType chatType = ChatMessageType.of(this.typeId * 1979105943);
		if (chatType == ChatMessageType.CLAN_CHAT) {
			if (this.value != null && this.value.startsWith("|")) {
				return ChatMessageType.CLAN_GIM_CHAT;
			}
		} else if (chatType == ChatMessageType.CLAN_MESSAGE && this.value != null && this.value.startsWith("|")) {
			return ChatMessageType.CLAN_GIM_MESSAGE;
		}
	
		return chatType;
	}

	public static boolean isSecondaryActive(ChatLine chatLine) {
		if (MemberStatus.NONE == chatLine.secondaryState) {
			chatLine.refreshSecondaryState(846673613);
		}

		return MemberStatus.MEMBER == chatLine.secondaryState;
	}

	/**
	 * Rebuilds the key from the normalised name; a null name leaves no key.
	 */
	public static void updateNameHash(ChatLine chatLine) {
		if (chatLine.name != null) {
			chatLine.nameKey =
					new ValueComparator(TextUtil.normalizeName(chatLine.name, -1529875501), TileIndexTable.nameTable);
		} else {
			chatLine.nameKey = null;
		}
	}

	void resetState() {
		state = MemberStatus.NONE;
	}

	final boolean checkSecondaryState(short dummy) {
		try {
			if (MemberStatus.NONE == secondaryState) {
				if (dummy <= 227) {
					throw new IllegalStateException();
				}
				refreshSecondaryState(846673613);
			}

			if (MemberStatus.MEMBER == secondaryState) {
				if (dummy <= 227) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bd.as(" + ')');
		}
	}

	/**
	 * Caches MEMBER when the ignore list holds the key and NON_MEMBER otherwise, mirroring
	 * refreshState.
	 */
	void refreshSecondaryState(int dummy) {
		try {
			if (Context.social.ignoreList.contains(nameKey, (byte) 0)) {
				if (dummy != 846673613) {
					return;
				}
				secondaryState = MemberStatus.MEMBER;
			} else {
				secondaryState = MemberStatus.NON_MEMBER;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bd.ah(" + ')');
		}
	}

	final void refreshNameHash(int dummy) {
		try {
			if (name != null) {
				if (dummy >= -275595201) {
					throw new IllegalStateException();
				}
				nameKey = new ValueComparator(TextUtil.normalizeName(this.name, -1932115025),
						TileIndexTable.nameTable);
			} else {
				nameKey = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bd.ap(" + ')');
		}
	}

	@Override
	public int getTimestamp() {
		return this.timestamp;
	}

	void clearState() {
		state = MemberStatus.NONE;
	}

	/**
	 * Puts the ignore-list cache back to NONE so the next query looks the list up again.
	 */
	public static void resetSecondaryState(ChatLine chatLine, byte unused) {
		if (chatLine == null) {
			chatLine.markSecondaryAlt(unused);
		}

		try {
			chatLine.secondaryState = MemberStatus.NONE;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bd.au(" + ')');
		}
	}

	final boolean isPrimarySet() {
		if (MemberStatus.NONE == state) {
			refreshState(1708702883);
		}

		return MemberStatus.MEMBER == state;
	}

	void clearSecondary() {
		secondaryState = MemberStatus.NONE;
	}

	void resetPrimary(int dummy) {
		try {
			state = MemberStatus.NONE;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bd.ab(" + ')');
		}
	}

	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * Strips the leading "|" only for the two clan types, so "|hi" on CLAN_CHAT reads as "hi",
	 * while "|hi" on another type is returned whole.
	 */
	@Override
	public String getValue() {
		if (this.value != null && this.value.startsWith("|")) {
			ChatMessageType chatType = ChatMessageType.of(this.typeId * 1979105943);
			if (chatType == ChatMessageType.CLAN_CHAT || chatType == ChatMessageType.CLAN_MESSAGE) {
				return value.substring(1);
			}
		}
		return this.value;
	}

	final boolean isPrimaryActiveNow() {
		if (MemberStatus.NONE == state) {
			refreshState(1708702883);
		}

		return MemberStatus.MEMBER == state;
	}

	/**
	 * Refills an existing line in the same order as initChatLine: the name is stored before its
	 * key is built, and both caches are reset before the source update overrides the key.
	 */
	public static void setChatLine(ChatLine chatLine, int type, String name, String sender, String value) {
		if (chatLine == null) {
			chatLine.refreshNameHash(type);
		}

		chatLine.id = IdGenerator.nextId(1693622984) * -597764753;
		chatLine.worldId = 1036107111 * client.worldId;
		chatLine.typeId = type * 1937038631;
		chatLine.name = name;
		chatLine.refreshNameHash(-1566320332);
		chatLine.sender = sender;
		chatLine.value = value;
		chatLine.resetPrimary(-1035977159);
		resetSecondaryState(chatLine, (byte) 1);
		// Runs last because it may replace the key just built from the normalised name with the
		// raw text after '>'.
		chatLine.updateNameFromSource(type, name, sender, value);
	}

	void updatePrimaryState() {
		state = Context.social.friendList.contains(nameKey, (byte) 0) ? MemberStatus.MEMBER : MemberStatus.NON_MEMBER;
	}

	@Override
	public String getSender() {
		return this.sender;
	}

	/**
	 * Keeps the hidden "|" marker: on a marked clan line, setValue("hi") stores "|hi", so getType
	 * still reports the group variant.
	 */
	@Override
	public void setValue(String value) {
		ChatMessageType chatType = ChatMessageType.of(this.typeId * 1979105943);
		if (chatType == ChatMessageType.CLAN_CHAT || chatType == ChatMessageType.CLAN_MESSAGE) {
			if (this.value != null && this.value.startsWith("|")) {
				this.value = "|" + value;
				return;
			}
		}
		this.value = value;
	}

	@Override
	public void setSender(String sender) {
		this.sender = sender;
	}

	final boolean isSecondarySet() {
		if (MemberStatus.NONE == secondaryState) {
			refreshSecondaryState(846673613);
		}

		return MemberStatus.MEMBER == secondaryState;
	}

	/**
	 * The stored id is scaled by one constant at assignment and by another here, so id must only
	 * be written through the init methods.
	 */
	@Override
	public int getId() {
		return this.id * -1163384433;
	}

	/**
	 * The try block holds the full initialisation sequence; any runtime failure in it is rethrown
	 * wrapped by ErrorWrapper.
	 */
	public static void initChatLine(ChatLine chatLine, int type, String name, String sender, String value, int dummy) {
		if (chatLine == null) {
			chatLine.initFields(type, name, name, name, type);
		}

		try {
			chatLine.id = IdGenerator.nextId(59824424) * -597764753;
			chatLine.worldId = 1036107111 * client.worldId;
			chatLine.typeId = type * 1937038631;
			chatLine.name = name;
			chatLine.refreshNameHash(-1234187024);
			chatLine.sender = sender;
			chatLine.value = value;
			chatLine.resetPrimary(-1013518607);
			resetSecondaryState(chatLine, (byte) 1);
			chatLine.updateNameFromSource(type, name, sender, value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bd.al(" + ')');
		}

	}

	final boolean isSecondaryActiveNow() {
		if (MemberStatus.NONE == secondaryState) {
			refreshSecondaryState(846673613);
		}

		return MemberStatus.MEMBER == secondaryState;
	}

	void updateSecondaryState() {
		secondaryState = Context.social.ignoreList.contains(nameKey, (byte) 0) ? MemberStatus.MEMBER : MemberStatus.NON_MEMBER;
	}

	final void updateNameKey() {
		if (name != null) {
			nameKey = new ValueComparator(TextUtil.normalizeName(this.name, -1724511845),
					TileIndexTable.nameTable);
		} else {
			nameKey = null;
		}
	}

	final boolean checkPrimaryState(int dummy) {
		try {
			if (MemberStatus.NONE == state) {
				if (dummy != -1954777158) {
					throw new IllegalStateException();
				}
				refreshState(1708702883);
			}

			if (MemberStatus.MEMBER == state) {
				if (dummy != -1954777158) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bd.ac(" + ')');
		}
	}

	void initFields(int type, String source, String filteredSource, String processedSource, int second) {
		try {
			typeId = IdGenerator.nextId(59824424) * -597764753;
			typeId = 1036107111 * client.worldIdSecond;
			id = type * 1937038631;
			this.name = source;
			refreshNameHash(-1234187024);
			this.name = filteredSource;
			this.sender = processedSource;
			refreshSecondaryState(-1013518607);
			resetSecondaryState(this, (byte) 1);
			this.updateNameFromSource(type, source, filteredSource, processedSource);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bd.al(" + ')');
		}

	}

	@Override
	public void setRuneLiteFormatMessage(String message) {
		this.runeLiteFormat = message;
	}

	/**
	 * Stores the name as given but keys the lookup on the text after the last '>', for example
	 * "<img=1>Bob" is stored whole and keyed as "Bob"; a null name is rejected before any field
	 * changes.
	 */
	@Override
	public void setName(String name) {
		if (name == null) {
			throw new NullPointerException();
		}
		this.name = name;
		// the lookup key ignores any leading markup up to the last '>'
		int index = name.lastIndexOf('>');
		if (index != -1) {
			name = name.substring(index + 1);
		}
		this.nameKey = new ValueComparator(name, TileIndexTable.nameTable);
	}

	@Override
	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Clears the RuneLite text and sets the timestamp to now; the name only affects the key when
	 * it contains '>', otherwise the key from refreshNameHash stays.
	 */
	public void updateNameFromSource(int type, String name, String sender, String value) {

		runeLiteFormat = null;
		timestamp = (int) (System.currentTimeMillis() / 1000L);
		if (name != null) {
			int index = name.lastIndexOf('>');
			if (index != -1) {
				this.nameKey = new ValueComparator(name.substring(index + 1), TileIndexTable.nameTable);
			}
		}
	}

	/**
	 * Forces the friend-list cache to MEMBER without looking at the list.
	 */
	void markSecondaryAlt(byte unused) {
		try {
			state = MemberStatus.MEMBER;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bd.au(" + ')');
		}
	}

	/**
	 * Reads single-character digits starting at the index equal to the prefix length, up to a ':'
	 * terminator. '0'-'9' map to 0-9 and 'a'-'z' map to 10-35. For a two-character prefix, "xy1a:"
	 * gives {1, 10}. It returns null when the text ends before ':', when ':' comes first, when
	 * more than eight digits appear, or on any other character.
	 */
	static byte[] parseHexBytes(String text, int dummy) {
		try {
			int minDigit = 48;
			int letterOffset = 87;
			int prefixLength = Strings.prefix.length();
			int count = 0;
			byte[] result = new byte[8];

			while (true) {
				int nextIndex = count + prefixLength;
				if (nextIndex >= text.length()) {
					if (dummy == -2120122166) {
						throw new IllegalStateException();
					}
					return null;
				}

				char currentChar = text.charAt(nextIndex);
				if (':' == currentChar) {
					if (count == 0) {
						if (dummy == -2120122166) {
							throw new IllegalStateException();
						}
						return null;
					}

					// Copies only the digits read, so the result length equals the digit count.
					byte[] trimmedResult = new byte[count];
					System.arraycopy(result, 0, trimmedResult, 0, count);
					return trimmedResult;
				}

				// Eight digits already fill the buffer, so a ninth non-':' character makes the
				// whole input invalid.
				if (result.length == count) {
					if (dummy == -2120122166) {
						throw new IllegalStateException();
					}
					return null;
				}

				char digitValue;
				parse: {
					if (currentChar >= '0') {
						if (dummy == -2120122166) {
							throw new IllegalStateException();
						}
						if (currentChar <= '9') {
							if (dummy == -2120122166) {
								throw new IllegalStateException();
							}
							digitValue = (char) (currentChar - minDigit);
							break parse;
						}
					}
					if (currentChar < 'a') {
						return null;
					}
					if (dummy == -2120122166) {
						throw new IllegalStateException();
					}
					if (currentChar > 'z') {
						return null;
					}
					if (dummy == -2120122166) {
						throw new IllegalStateException();
					}
					// Subtracting 87 maps 'a' (97) to 10 and 'z' (122) to 35.
					digitValue = (char) (currentChar - letterOffset);
				}

				result[count++] = (byte) digitValue;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bd.ab(" + ')');
		}
	}
}
