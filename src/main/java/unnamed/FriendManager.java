/*
 * Keeps the local player's friend and ignore lists, decides whether a typed name may be added or
 * removed, and tells the server about each accepted change. Every request first builds a
 * ValueComparator from the name and the shared NameCodec; null or invalid names return before
 * anything else. Add paths check, in a fixed order, capacity, own name, friendship and ignore
 * status, and stop at the first failure with a chat message. Only when every check passes do they
 * send a request. Remove paths change the local list and send a packet only when the list actually
 * held the name, then refresh widgets, events and the open panel. Incoming friend updates are read
 * from a Buffer into friendList and set state. Clear methods empty both lists and zero state. Also
 * holds a few unrelated static helpers: packet senders, chat notices, box bounds and span
 * arithmetic.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.Friend;
import net.runelite.api.Ignore;
import net.runelite.api.events.RemovedFriend;

/**
 * Holds one friend list and one ignore list, both built from the same codec, plus an int state
 * that the load checks read.
 */
public class FriendManager {

	static Resource sharedResource;
	static final int LIST_PRIMARY = 0;
	static final int LIST_SECONDARY = 1;
	public final FriendList friendList;
	public final IgnoreList ignoreList;
	/**
	 * Set to 0 by every clear method, and to fixed constants by setPendingState, resetState and
	 * the friend-update readers; the load checks compare state times -1342717683 with 2.
	 */
	int state;
	/**
	 * Shared by both lists and by every ValueComparator built here, so keys built from typed names
	 * are compared with the same codec as the stored entries.
	 */
	final NameCodec nameContext;
	static Holder sharedHolder;
	static int[] sharedValues;
	public static final int DEFAULT_LIMIT = 82;
	static Actor cachedActor;

	FriendManager(NameCodec nameContext) {
		this.nameContext = nameContext;
		this.friendList = new FriendList(this.nameContext);
		this.ignoreList = new IgnoreList(this.nameContext);
	}

	final void setPendingState() {
		this.state = 1829466052;
	}

	public FriendList getFriendList() {
		return this.friendList;
	}

	public IgnoreList getIgnoreList() {
		return this.ignoreList;
	}

	/**
	 * Only posts a RemovedFriend event carrying the Ignore entry found by name; nothing is posted
	 * when the name is absent, and the ignore list itself is left unchanged.
	 */
	public void removeIgnore(String name, boolean flag) {
		Ignore ignore = (Ignore) this.getIgnoreList().findByName(name);
		if (ignore != null) {
			RuneLiteHooks.client.getCallbacks().post(new RemovedFriend(ignore));
		}
	}

	/**
	 * Posts RemovedFriend with the Friend entry only if findByName locates it, so the lookup must
	 * happen while the entry is still in friendList.
	 */
	public void onFriendRemoved(String name) {
		Friend friend = (Friend) this.getFriendList().findByName(name);
		if (friend != null) {
			RuneLiteHooks.client.getCallbacks().post(new RemovedFriend(friend));
		}
	}

	/**
	 * Removes a name from the ignore list. When remove reports success, listChangeCycle is stamped
	 * from client.cycle and, if sendNotification is set, an IGNORE_REMOVE packet is sent.
	 * ListWidgets.refresh runs for every valid name, even when nothing was removed.
	 */
	public final void setIgnoreOnline(String username, boolean sendNotification) {
		if (username == null) {
			return;
		}
		ValueComparator valueComparator = new ValueComparator(username, this.nameContext);
		if (!valueComparator.isValid((byte) -92)) {
			return;
		}
		if (this.ignoreList.remove(valueComparator, 13459103)) {
			client.listChangeCycle = 1460458651 * client.cycle;
			if (sendNotification) {
				// The payload is a length byte from TextUtil.encodedLength followed by the string,
				// so the two writes must stay in this order.
				OutgoingPacket packet = PacketFactory.create(ClientOpcode.IGNORE_REMOVE, client.connection.cipher, -1666065550);
				packet.buffer.writeByte(TextUtil.encodedLength(username, 513797920), -1249606041);
				packet.buffer.writeString(username, (byte) -2);
				PacketQueue.send(client.connection, packet, (byte) -59);
			}
		}
		ListWidgets.refresh((byte) -32);
	}

	/**
	 * Static twin of setIgnoreOnline that works on the given manager's ignore list and codec, with
	 * the same stamp, packet and refresh steps.
	 */
	public static void setIgnoreOnlineStatic(FriendManager manager, String username, boolean sendNotification) {
		if (manager == null) {
			manager.getFriendList();
		}
		if (username == null) {
			return;
		}
		ValueComparator nameKey = new ValueComparator(username, manager.nameContext);
		if (!nameKey.isValid((byte) -93)) {
			return;
		}
		if (manager.ignoreList.remove(nameKey, 13459103)) {
			client.listChangeCycle = 1460458651 * client.cycle;
			if (sendNotification) {
				OutgoingPacket packet = PacketFactory.create(ClientOpcode.IGNORE_REMOVE, client.connection.cipher, -1015469222);
				packet.buffer.writeByte(TextUtil.encodedLength(username, 1034268492), -2109193871);
				packet.buffer.writeString(username, (byte) -14);
				PacketQueue.send(client.connection, packet, (byte) -100);
			}
		}
		ListWidgets.refresh((byte) -13);
	}

	/**
	 * Same ignore-removal flow, decision for decision, as setIgnoreOnline: validate, remove,
	 * stamp, optional packet, refresh.
	 */
	public final void removeFromIgnoreList(String username, boolean sendNotification) {
		if (username == null) {
			return;
		}
		ValueComparator nameKey = new ValueComparator(username, this.nameContext);
		if (!nameKey.isValid((byte) -21)) {
			return;
		}
		// remove returns false when the name is not listed, which leaves listChangeCycle untouched
		// and suppresses the packet.
		if (this.ignoreList.remove(nameKey, 13459103)) {
			client.listChangeCycle = 1460458651 * client.cycle;
			if (sendNotification) {
				OutgoingPacket packet = PacketFactory.create(ClientOpcode.IGNORE_REMOVE, client.connection.cipher, -1145039385);
				packet.buffer.writeByte(TextUtil.encodedLength(username, 1046323060), -1542688233);
				packet.buffer.writeString(username, (byte) -87);
				PacketQueue.send(client.connection, packet, (byte) -57);
			}
		}
		ListWidgets.refresh((byte) -56);
	}

	/**
	 * Another copy of the ignore-removal flow; only the pass-through byte and int arguments
	 * differ.
	 */
	public final void dropIgnore(String username, boolean sendNotification) {
		if (username == null) {
			return;
		}
		ValueComparator nameKey = new ValueComparator(username, this.nameContext);
		if (!nameKey.isValid((byte) -120)) {
			return;
		}
		if (this.ignoreList.remove(nameKey, 13459103)) {
			client.listChangeCycle = 1460458651 * client.cycle;
			// With sendNotification false, the list still changes locally but the server receives
			// no IGNORE_REMOVE.
			if (sendNotification) {
				OutgoingPacket packet = PacketFactory.create(ClientOpcode.IGNORE_REMOVE, client.connection.cipher, -1786947287);
				packet.buffer.writeByte(TextUtil.encodedLength(username, 856114237), -1231258261);
				packet.buffer.writeString(username, (byte) -80);
				PacketQueue.send(client.connection, packet, (byte) -107);
			}
		}
		ListWidgets.refresh((byte) -92);
	}

	/**
	 * Copy of the ignore-removal flow; a name that is valid but absent still triggers
	 * ListWidgets.refresh.
	 */
	public final void clearIgnoreName(String username, boolean sendNotification) {
		if (username == null) {
			return;
		}
		ValueComparator nameKey = new ValueComparator(username, this.nameContext);
		if (!nameKey.isValid((byte) -36)) {
			return;
		}
		if (this.ignoreList.remove(nameKey, 13459103)) {
			client.listChangeCycle = 1460458651 * client.cycle;
			if (sendNotification) {
				OutgoingPacket packet = PacketFactory.create(ClientOpcode.IGNORE_REMOVE, client.connection.cipher, 857728749);
				packet.buffer.writeByte(TextUtil.encodedLength(username, 621622866), -1716109433);
				packet.buffer.writeString(username, (byte) -85);
				PacketQueue.send(client.connection, packet, (byte) -66);
			}
		}
		ListWidgets.refresh((byte) -98);
	}

	/**
	 * Validates a name and either explains in chat why it cannot be added or sends FRIEND_ADD. The
	 * checks run in order: valid key, friend-list capacity, own name, ignore list, already a
	 * friend. The first failure ends the call, so a name that is both ignored and a friend gets
	 * the remove-from-ignore message. When check equals 423452772, several branches throw
	 * IllegalStateException or return silently instead of writing a message. The request is only
	 * sent; friendList is not changed here.
	 */
	final void addFriend(String displayName, int check) {
		try {
			if (null == displayName) {
				return;
			}
			ValueComparator nameKey = new ValueComparator(displayName, this.nameContext);
			if (!nameKey.isValid((byte) -25)) {
				if (check == 423452772) {
					throw new IllegalStateException();
				}
				return;
			}
			if (this.isFriendListFull()) {
				if (check == 423452772) {
					throw new IllegalStateException();
				}
				Object strings = (Strings) null;
				ChatLog.addMessage(30, "", Strings.friendListFull, (byte) 114);
				return;
			}
			// This runs after the capacity test, so a full list reports full even when the player
			// types their own name.
			if (GameState2.localPlayer.username.equals(nameKey)) {
				if (check == 423452772) {
					return;
				}
				Object strings = (Strings) null;
				ChatLog.addMessage(30, "", Strings.cannotAddSelf, (byte) -22);
				return;
			}
			// The ignored branch ignores check and always writes the name followed by
			// removeFromIgnoreFirst.
			if (isIgnored(nameKey, -1695191685)) {
				StringBuilder message = new StringBuilder().append(displayName);
				Object strings = (Strings) null;
				ChatLog.addMessage(30, "", message.append(Strings.removeFromIgnoreFirst).toString(), (byte) 38);
				return;
			}
			if (isFriendOrSelf(nameKey, false, -424679170)) {
				if (check == 423452772) {
					throw new IllegalStateException();
				}
				StringBuilder message = new StringBuilder();
				Object strings = (Strings) null;
				StringBuilder prefixed = message.append(Strings.alreadyFriendPrefix).append(displayName);
				Object moreStrings = (Strings) null;
				ChatLog.addMessage(30, "", prefixed.append(Strings.alreadyFriendSuffix).toString(), (byte) 51);
				return;
			}
			// Reached only after every refusal check has passed; the packet holds a length byte
			// followed by the name.
			OutgoingPacket packet = PacketFactory.create(ClientOpcode.FRIEND_ADD, client.connection.cipher, 103974961);
			packet.buffer.writeByte(TextUtil.encodedLength(displayName, 2029652521), -1404747549);
			packet.buffer.writeString(displayName, (byte) -12);
			PacketQueue.send(client.connection, packet, (byte) -17);
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown through ErrorWrapper.wrap with a fixed tag string.
			throw ErrorWrapper.wrap(e, "bt.ai(" + ')');
		}
	}

	/**
	 * Same ordered checks as addFriend, but with no check parameter, so every refusal writes a
	 * type-30 chat message and none throws.
	 */
	final void addFriendQuiet(String displayName) {
		if (null == displayName) {
			return;
		}
		ValueComparator nameKey = new ValueComparator(displayName, this.nameContext);
		if (!nameKey.isValid((byte) -17)) {
			return;
		}
		if (this.isFriendListFull()) {
			Object strings = (Strings) null;
			ChatLog.addMessage(30, "", Strings.friendListFull, (byte) -40);
			return;
		}
		if (GameState2.localPlayer.username.equals(nameKey)) {
			Object strings = (Strings) null;
			ChatLog.addMessage(30, "", Strings.cannotAddSelf, (byte) -47);
			return;
		}
		if (isIgnored(nameKey, -2031829731)) {
			StringBuilder message = new StringBuilder().append(displayName);
			Object strings = (Strings) null;
			ChatLog.addMessage(30, "", message.append(Strings.removeFromIgnoreFirst).toString(), (byte) 2);
			return;
		}
		if (isFriendOrSelf(nameKey, false, -424679170)) {
			StringBuilder message = new StringBuilder();
			Object strings = (Strings) null;
			StringBuilder prefixed = message.append(Strings.alreadyFriendPrefix).append(displayName);
			Object moreStrings = (Strings) null;
			ChatLog.addMessage(30, "", prefixed.append(Strings.alreadyFriendSuffix).toString(), (byte) 74);
			return;
		}
		OutgoingPacket packet = PacketFactory.create(ClientOpcode.FRIEND_ADD, client.connection.cipher, -545700189);
		packet.buffer.writeByte(TextUtil.encodedLength(displayName, 638197770), -1871035818);
		packet.buffer.writeString(displayName, (byte) -106);
		PacketQueue.send(client.connection, packet, (byte) -118);
	}

	/**
	 * Passes -424679170, the one guard value that keeps isFriendOrSelf from throwing.
	 */
	public boolean isFriendOrSelfPublic(ValueComparator nameKey, boolean flag) {
		return this.isFriendOrSelf(nameKey, flag, -424679170);
	}

	/**
	 * Returns true for the local player's own name, or for a name that
	 * FriendList.hasFriendCheckedIn accepts under the given flag; null returns false. Any check
	 * other than -424679170 throws IllegalStateException on every path except the final false.
	 */
	final boolean isFriendOrSelf(ValueComparator nameKey, boolean flag, int check) {
		try {
			if (nameKey == null) {
				if (check != -424679170) {
					throw new IllegalStateException();
				}
				return false;
			} else if (nameKey.equals(GameState2.localPlayer.username)) {
				if (check != -424679170) {
					throw new IllegalStateException();
				}
				return true;
			} else if (FriendList.hasFriendCheckedIn(this.friendList, nameKey, flag, (byte) 63)) {
				if (check != -424679170) {
					throw new IllegalStateException();
				}
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bt.aj(" + ')');
		}
	}

	/**
	 * Same decision as isFriendOrSelf, with no guard parameter.
	 */
	final boolean isFriendOrSelfFast(ValueComparator nameKey, boolean flag) {
		if (nameKey == null) {
			return false;
		}
		if (nameKey.equals(GameState2.localPlayer.username)) {
			return true;
		}
		if (FriendList.hasFriendCheckedIn(this.friendList, nameKey, flag, (byte) 44)) {
			return true;
		}
		return false;
	}

	/**
	 * Identical sequence: null gives false, the player's own name gives true, and otherwise the
	 * friend list decides.
	 */
	final boolean isSelfOrFriend(ValueComparator nameKey, boolean flag) {
		if (nameKey == null) {
			return false;
		}
		if (nameKey.equals(GameState2.localPlayer.username)) {
			return true;
		}
		if (FriendList.hasFriendCheckedIn(this.friendList, nameKey, flag, (byte) 9)) {
			return true;
		}
		return false;
	}

	/**
	 * Also returns true for the local player's own name, not only for listed friends.
	 */
	final boolean isKnownFriend(ValueComparator nameKey, boolean flag) {
		if (nameKey == null) {
			return false;
		}
		if (nameKey.equals(GameState2.localPlayer.username)) {
			return true;
		}
		if (FriendList.hasFriendCheckedIn(this.friendList, nameKey, flag, (byte) 70)) {
			return true;
		}
		return false;
	}

	/**
	 * True when state times -1342717683 equals 2, in wrapping int arithmetic. A check at or below
	 * -2103372302 throws when the state matches, so callers pass a higher value.
	 */
	boolean isLoadedAlt(int check) {
		try {
			boolean loaded;
			if (this.state * -1342717683 == 2) {
				if (check <= -2103372302) {
					throw new IllegalStateException();
				}
				loaded = true;
			} else {
				loaded = false;
			}

			return loaded;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bt.au(" + ')');
		}
	}

	/**
	 * Unguarded form of the state test; after any clear method state is 0, so the product is 0 and
	 * this returns false.
	 */
	boolean isLoaded() {
		return this.state * -1342717683 == 2;
	}

	/**
	 * Same state test as isLoaded.
	 */
	boolean isListLoaded() {
		return this.state * -1342717683 == 2;
	}

	/**
	 * Static form of the state test for a given manager.
	 */
	public static boolean isReady(FriendManager manager) {
		return manager.state * -1342717683 == 2;
	}

	/**
	 * Another static copy of the state test.
	 */
	public static boolean hasLoaded(FriendManager manager) {
		return manager.state * -1342717683 == 2;
	}

	/**
	 * Reports whether the friend list counts as full. It is full when friendList.isFull says so,
	 * or when the list holds 200 or more entries and client.worldMode times 1848443641 is not 1.
	 * Example: 200 entries with that product equal to 1 gives false, so the size cap does not
	 * apply in that mode. Once the size reaches 200, any check other than -2139724386 throws.
	 */
	final boolean hasReadyState(int check) {
		try {
			if (!this.friendList.isFull((byte) 94)) {
				if (this.friendList.sizeUnchecked(17895425) >= 200) {
					if (check != -2139724386) {
						throw new IllegalStateException();
					}

					if (1 != client.worldMode * 1848443641) {
						if (check != -2139724386) {
							throw new IllegalStateException();
						}

						return true;
					}
				}

				return false;
			}

			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bt.aa(" + ')');
		}
	}

	/**
	 * Follows the ignore-add flow. Refusals come in order: full (measured through hasReadyState on
	 * the friend list), own name, existing friend, already ignored. IgnoreRequests.sendAdd runs
	 * only when every check passes.
	 */
	final void addFriendChecked(String name) {
		if (name == null) {
			return;
		}
		ValueComparator nameKey = new ValueComparator(name, this.nameContext);
		if (!nameKey.isValid((byte) -53)) {
			return;
		}
		if (this.hasReadyState(-2139724386)) {
			ListNotices.showFull((byte) 103);
		} else if (GameState2.localPlayer.username.equals(nameKey)) {
			Object strings = (Strings) null;
			ChatLog.addMessage(30, "", Strings.cannotIgnoreSelf, (byte) 23);
		} else if (isFriendOrSelf(nameKey, false, -424679170)) {
			FriendNotices.showAlreadyFriend(name, (byte) 44);
		} else if (this.isIgnored(nameKey, 928730362)) {
			StringBuilder message = new StringBuilder();
			Object strings = (Strings) null;
			StringBuilder prefixed = message.append(Strings.alreadyIgnoredPrefix).append(name);
			Object moreStrings = (Strings) null;
			ChatLog.addMessage(30, "", prefixed.append(Strings.alreadyIgnoredSuffix).toString(), (byte) -40);
		} else {
			IgnoreRequests.sendAdd(name, 1457966720);
		}
	}

	/**
	 * Same ignore-add flow as addFriendChecked. The friend check comes before the ignore check, so
	 * a name on both lists gets the friend notice.
	 */
	final void ignorePlayer(String name) {
		if (name == null) {
			return;
		}
		ValueComparator nameKey = new ValueComparator(name, this.nameContext);
		if (!nameKey.isValid((byte) -122)) {
			return;
		}
		if (this.hasReadyState(-2139724386)) {
			ListNotices.showFull((byte) 108);
		} else if (GameState2.localPlayer.username.equals(nameKey)) {
			Object strings = (Strings) null;
			ChatLog.addMessage(30, "", Strings.cannotIgnoreSelf, (byte) -25);
		} else if (isFriendOrSelf(nameKey, false, -424679170)) {
			FriendNotices.showAlreadyFriend(name, (byte) 44);
		} else if (this.isIgnored(nameKey, 561401974)) {
			StringBuilder message = new StringBuilder();
			Object strings = (Strings) null;
			StringBuilder prefixed = message.append(Strings.alreadyIgnoredPrefix).append(name);
			Object moreStrings = (Strings) null;
			ChatLog.addMessage(30, "", prefixed.append(Strings.alreadyIgnoredSuffix).toString(), (byte) -40);
		} else {
			IgnoreRequests.sendAdd(name, -1560155711);
		}
	}

	/**
	 * Ignore-add flow with a guard. A check at or below -2024336021 throws for a null name and in
	 * the full, friend and already-ignored branches, and returns without a message for invalid or
	 * own names.
	 */
	final void addIgnoreName(String name, int check) {
		try {
			if (name == null) {
				if (check <= -2024336021) {
					throw new IllegalStateException();
				} else {
					return;
				}
			} else {
				ValueComparator nameKey = new ValueComparator(name, this.nameContext);
				if (!nameKey.isValid((byte) -103)) {
					if (check <= -2024336021) {
						return;
					}

					return;
				}

				if (this.hasReadyState(-2139724386)) {
					if (check <= -2024336021) {
						throw new IllegalStateException();
					}

					ListNotices.showFull((byte) 78);
				} else if (GameState2.localPlayer.username.equals(nameKey)) {
					if (check <= -2024336021) {
						return;
					}

					Object strings = (Strings) null;
					ChatLog.addMessage(30, "", Strings.cannotIgnoreSelf, (byte) -70);
				} else if (isFriendOrSelf(nameKey, false, -424679170)) {
					if (check <= -2024336021) {
						throw new IllegalStateException();
					}

					FriendNotices.showAlreadyFriend(name, (byte) 44);
				} else if (this.isIgnored(nameKey, 814734752)) {
					if (check <= -2024336021) {
						throw new IllegalStateException();
					}

					StringBuilder message = new StringBuilder();
					Object strings = (Strings) null;
					StringBuilder prefixed = message.append(Strings.alreadyIgnoredPrefix).append(name);
					Object moreStrings = (Strings) null;
					ChatLog.addMessage(30, "", prefixed.append(Strings.alreadyIgnoredSuffix).toString(), (byte) -10);
				} else {
					IgnoreRequests.sendAdd(name, 1513405883);
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bt.ay(" + ')');
		}
	}

	/**
	 * Posts RemovedFriend through onFriendRemoved before validation, while the entry can still be
	 * looked up, so the event fires even for names that are rejected afterwards.
	 */
	final void removeFriend(String name, byte check) {
		onFriendRemoved(name);
		try {
			if (null == name) {
				// A check of 37 or more throws for null or invalid names and makes the refresh
				// loops below return early, so callers that need the full refresh pass a smaller
				// value.
				if (check >= 37) {
					throw new IllegalStateException();
				} else {
					return;
				}
			} else {
				ValueComparator nameKey = new ValueComparator(name, this.nameContext);
				if (!nameKey.isValid((byte) -20)) {
					if (check >= 37) {
						throw new IllegalStateException();
					}

					return;
				}

				// FRIEND_REMOVE is sent only when the local list actually held the name; the
				// widget refresh below runs either way.
				if (this.friendList.remove(nameKey, 13459103)) {
					client.listChangeCycle = 1460458651 * client.cycle;
					OutgoingPacket packet = PacketFactory.create(ClientOpcode.FRIEND_REMOVE, client.connection.cipher, -1030714246);
					packet.buffer.writeByte(TextUtil.encodedLength(name, 1187586947), -1532409681);
					packet.buffer.writeString(name, (byte) -6);
					PacketQueue.send(client.connection, packet, (byte) -81);
				}

				// For each actor in client.locationManager, looks up every entry of
				// playerList.playerIndices (playerCount times 79798673 of them) in the actor's
				// widgets table and invalidates each hit.
				Iterator actorIterator = client.locationManager.iterator();

				while (actorIterator.hasNext()) {
					if (check >= 37) {
						return;
					}

					Actor actor = (Actor) actorIterator.next();

					for (int index = 0; index < client.playerList.playerCount * 79798673; ++index) {
						if (check >= 37) {
							return;
						}

						WidgetNode widget = (WidgetNode) NodeHashTable.findInTable(actor.widgets, client.playerList.playerIndices[index]);
						if (null != widget) {
							if (check >= 37) {
								throw new IllegalStateException();
							}

							widget.invalidate(1635272367);
						}
					}
				}

				// After the widgets, ListEvents fires and, if a panel is open, its member list is
				// reset.
				ListEvents.fire(1080826952);
				if (Panels.current != null) {
					if (check >= 37) {
						return;
					}

					Panels.current.resetMembers((byte) -23);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bt.ar(" + ')');
		}
	}

	/**
	 * Static copy of isLoadedAlt for a given manager, with the same guard threshold.
	 */
	public static boolean isLoadedStatic(FriendManager friends, int check) {
		if (friends == null) {
			return friends.isLoadedAlt(check);
		}
		try {
			boolean z;
			if (friends.state * -1342717683 == 2) {
				if (check <= -2103372302) {
					throw new IllegalStateException();
				}
				z = true;
			} else {
				z = false;
			}

			return z;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bt.au(" + ')');
		}
	}

	/**
	 * True only when the key maps to a Buddy in friendList and Layout.isOnline accepts it. A check
	 * of -1249640365 or more throws as soon as an entry is found; absent names return false
	 * whatever check is.
	 */
	final boolean isFriendPresent(ValueComparator nameKey, int check) {
		try {
			Buddy entry = (Buddy) AbstractNodeTable.lookupNode(this.friendList, nameKey, 768461001);
			if (entry != null) {
				if (check >= -1249640365) {
					throw new IllegalStateException();
				}

				if (Layout.isOnline(entry, -1008212230)) {
					if (check >= -1249640365) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bt.ax(" + ')');
		}
	}

	/**
	 * Static copy of isFriendPresent with the same lookup and guard.
	 */
	public static boolean isFriendPresentStatic(FriendManager manager, ValueComparator nameKey, int check) {
		if (manager == null) {
			manager.isFriendPresent(nameKey, check);
		}
		try {
			Buddy entry = (Buddy) AbstractNodeTable.lookupNode(manager.friendList, nameKey, 768461001);
			if (entry != null) {
				if (check >= -1249640365) {
					throw new IllegalStateException();
				}

				if (Layout.isOnline(entry, -1008212230)) {
					if (check >= -1249640365) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bt.ax(" + ')');
		}
	}

	/**
	 * Unguarded online test: a Buddy must exist and be reported online by Layout.isOnline.
	 */
	public static boolean isFriendOnline(FriendManager manager, ValueComparator nameKey) {
		Buddy entry = (Buddy) AbstractNodeTable.lookupNode(manager.friendList, nameKey, 1392193311);
		return entry != null && Layout.isOnline(entry, -1152529676);
	}

	/**
	 * Same online test as isFriendOnline, on this instance's friendList.
	 */
	final boolean hasOnlineFriend(ValueComparator nameKey) {
		Buddy entry = (Buddy) AbstractNodeTable.lookupNode(this.friendList, nameKey, -473387014);
		return entry != null && Layout.isOnline(entry, 1607976498);
	}

	/**
	 * Another copy of the unguarded online test.
	 */
	final boolean isFriendActive(ValueComparator nameKey) {
		Buddy entry = (Buddy) AbstractNodeTable.lookupNode(this.friendList, nameKey, 944505760);
		return entry != null && Layout.isOnline(entry, 74368125);
	}

	/**
	 * Sends a NAME_VALUE packet. The leading byte is encodedLength(recipient) + 1, one more than
	 * the name-only packets write, then the string, then the int value.
	 */
	static final void sendFriendMessage(String recipient, int value) {
		OutgoingPacket packet = PacketFactory.create(ClientOpcode.NAME_VALUE, client.connection.cipher, -1478579746);
		packet.buffer.writeByte(TextUtil.encodedLength(recipient, 525753031) + 1, -1545334755);
		packet.buffer.writeString(recipient, (byte) -126);
		packet.buffer.writeInt(value, -1886922803);
		PacketQueue.send(client.connection, packet, (byte) -30);
	}

	/**
	 * Same NAME_VALUE layout as sendFriendMessage.
	 */
	static final void sendNameValue(String name, int value) {
		OutgoingPacket packet = PacketFactory.create(ClientOpcode.NAME_VALUE, client.connection.cipher, -728514698);
		packet.buffer.writeByte(TextUtil.encodedLength(name, 2093596951) + 1, -1200576586);
		packet.buffer.writeString(name, (byte) -6);
		packet.buffer.writeInt(value, 395072034);
		PacketQueue.send(client.connection, packet, (byte) -77);
	}

	/**
	 * Walks friendList.pendingLogins. Each entry whose time, times -2009898177, is more than 5
	 * seconds before the current clock in seconds gets a type-5 chat message and is cancelled:
	 * loggedIn when state is above 0, loggedOut when state is 0, and no message for negative
	 * states. Example: a clock of 1000500 ms gives 1000 s and a cutoff of 995, so an entry at 994
	 * expires and one at 995 stays.
	 */
	static void expireEntries(FriendManager friends) {
		PendingLogin entry = (PendingLogin) NodeDeques.first(friends.friendList.pendingLogins);

		while (entry != null) {
			if (-2009898177 * entry.time < Clock.currentTime(1615257707) / 1000L - 5L) {
				if (entry.state > 0) {
					ChatLog.addMessage(5, "", entry.key + Strings.loggedIn, (byte) -63);
				}

				if (entry.state == 0) {
					ChatLog.addMessage(5, "", entry.key + Strings.loggedOut, (byte) 100);
				}

				entry.cancel();
			}

			entry = (PendingLogin) NodeDeques.next(friends.friendList.pendingLogins);
		}

	}

	/**
	 * Instance copy of expireEntries with a guard; a check at or below 1541842573 returns at the
	 * first entry before anything expires.
	 */
	final void expireLogins(int check) {
		try {
			for (PendingLogin entry = (PendingLogin) NodeDeques.first(this.friendList.pendingLogins); null != entry; entry = (PendingLogin) NodeDeques.next(this.friendList.pendingLogins)) {
				if (check <= 1541842573) {
					return;
				}

				if (-2009898177 * entry.time < Clock.currentTime(648893906) / 1000L - 5L) {
					if (check <= 1541842573) {
						return;
					}

					if (entry.state > 0) {
						if (check <= 1541842573) {
							throw new IllegalStateException();
						}

						ChatLog.addMessage(5, "", entry.key + Strings.loggedIn, (byte) -76);
					}

					if (entry.state == 0) {
						if (check <= 1541842573) {
							throw new IllegalStateException();
						}

						ChatLog.addMessage(5, "", entry.key + Strings.loggedOut, (byte) 51);
					}

					entry.cancel();
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bt.ap(" + ')');
		}
	}

	/**
	 * Posts RemovedFriend for the ignore entry through removeIgnore first, then runs the
	 * ignore-removal flow. A check at or below 496763629 throws when a removal succeeded and
	 * sendNotification is set, after listChangeCycle has already been stamped.
	 */
	public final void updateFriend(String name, boolean sendNotification, int check) {
		removeIgnore(name, sendNotification);
		try {
			if (name == null) {
				if (check <= 496763629) {
					return;
				} else {
					return;
				}
			} else {
				ValueComparator nameKey = new ValueComparator(name, this.nameContext);
				if (!nameKey.isValid((byte) -88)) {
					if (check <= 496763629) {
						return;
					}

					return;
				}

				if (this.ignoreList.remove(nameKey, 13459103)) {
					client.listChangeCycle = 1460458651 * client.cycle;
					if (sendNotification) {
						if (check <= 496763629) {
							throw new IllegalStateException();
						}

						OutgoingPacket packet = PacketFactory.create(ClientOpcode.IGNORE_REMOVE, client.connection.cipher, -1973461033);
						packet.buffer.writeByte(TextUtil.encodedLength(name, 919240476), -1251413300);
						packet.buffer.writeString(name, (byte) -44);
						PacketQueue.send(client.connection, packet, (byte) -35);
					}
				}

				ListWidgets.refresh((byte) -34);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bt.at(" + ')');
		}
	}

	/**
	 * Null gives false and a listed name gives true, but a check equal to -2014114014 throws
	 * instead of returning in both of those cases.
	 */
	final boolean isIgnored(ValueComparator nameKey, int check) {
		try {
			if (null == nameKey) {
				if (check == -2014114014) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else if (this.ignoreList.contains(nameKey, (byte) 0)) {
				if (check == -2014114014) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bt.ag(" + ')');
		}
	}

	/**
	 * Passes a guard value other than -2014114014, so the check never throws.
	 */
	public boolean isIgnoredPublic(ValueComparator nameKey) {
		return this.isIgnored(nameKey, 879937167);
	}

	/**
	 * Unguarded membership test on the ignore list; null gives false.
	 */
	final boolean isOnIgnoreList(ValueComparator nameKey) {
		if (null == nameKey) {
			return false;
		}
		if (this.ignoreList.contains(nameKey, (byte) 0)) {
			return true;
		}
		return false;
	}

	/**
	 * Same unguarded ignore-list membership test.
	 */
	final boolean isIgnoredName(ValueComparator nameKey) {
		if (null == nameKey) {
			return false;
		}
		if (this.ignoreList.contains(nameKey, (byte) 0)) {
			return true;
		}
		return false;
	}

	/**
	 * Another copy of the ignore-list membership test.
	 */
	final boolean hasIgnored(ValueComparator nameKey) {
		if (null == nameKey) {
			return false;
		}
		if (this.ignoreList.contains(nameKey, (byte) 0)) {
			return true;
		}
		return false;
	}

	/**
	 * Static form of the ignore-list membership test for a given manager.
	 */
	public static boolean checkIgnored(FriendManager manager, ValueComparator nameKey) {
		if (manager == null) {
			return manager.isOnIgnoreList(nameKey);
		}
		if (null == nameKey) {
			return false;
		}
		if (manager.ignoreList.contains(nameKey, (byte) 0)) {
			return true;
		}
		return false;
	}

	/**
	 * Reads count friend updates from the buffer into friendList and sets state. For each actor it
	 * then resets, rather than invalidates, the widgets in altWidgets keyed by playerList.altIds
	 * (altCount times 79798673), fires ListEvents and calls refreshAll on the open panel. A check
	 * at or below -246990445 throws inside the loops.
	 */
	final void reloadFriends(Buffer packetBuffer, int count, int check) {
		try {
			this.friendList.readFriendUpdates(packetBuffer, count, (byte) 5);
			this.state = -1301812342;
			Iterator actorIterator = client.locationManager.iterator();
			while (actorIterator.hasNext()) {
				if (check <= -246990445) {
					throw new IllegalStateException();
				}

				Actor actor = (Actor) actorIterator.next();

				for (int index = 0; index < client.playerList.altCount * 79798673; ++index) {
					if (check <= -246990445) {
						throw new IllegalStateException();
					}

					WidgetNode widget = (WidgetNode) NodeHashTable.findInTable(actor.altWidgets, client.playerList.altIds[index]);
					if (null != widget) {
						if (check <= -246990445) {
							throw new IllegalStateException();
						}

						widget.reset(1635272367);
					}
				}
			}

			ListEvents.fire(1318575728);
			if (Panels.current != null) {
				if (check <= -246990445) {
					throw new IllegalStateException();
				}

				Panels.current.refreshAll();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bt.ah(" + ')');
		}
	}

	/**
	 * Tests the ignore list against a cap of 100 entries, using client.worldMode like
	 * isIgnoreListFull. A check equal to 771335465 throws whenever the list is not flagged full by
	 * isFull.
	 */
	public static boolean isFriendsFull(FriendManager friends, int check) {
		if (friends == null) {
			return friends.isListFull(check);
		}

		try {
			if (!friends.ignoreList.isFull((byte) 61)) {
				if (check == 771335465) {
					throw new IllegalStateException();
				} else if (friends.ignoreList.sizeUnchecked(17895425) >= 100) {
					if (check == 771335465) {
						throw new IllegalStateException();
					} else if (1 != client.worldMode * 1848443641) {
						if (check == 771335465) {
							throw new IllegalStateException();
						} else {
							return true;
						}
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bt.ak(" + ')');
		}
	}

	/**
	 * Ignore-list capacity test with a cap of 100, but the mode exemption reads
	 * client.altWorldMode rather than client.worldMode.
	 */
	final boolean isListFull(int check) {
		try {
			if (!this.ignoreList.isFull((byte) 61)) {
				if (check == 771335465) {
					throw new IllegalStateException();
				}

				if (this.ignoreList.sizeUnchecked(17895425) >= 100) {
					if (check == 771335465) {
						throw new IllegalStateException();
					}

					if (1 != client.altWorldMode * 1848443641) {
						if (check == 771335465) {
							throw new IllegalStateException();
						}

						return true;
					}
				}

				return false;
			}

			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bt.ak(" + ')');
		}
	}

	final boolean isFriendListFull() {
		// Full when isFull says so, or at 200 or more entries unless the worldMode product is 1.
		// Example: 199 entries is never full by size; 250 is full unless that product is 1.
		if (!this.friendList.isFull((byte) 78) && (this.friendList.sizeUnchecked(17895425) < 200 || 1 == client.worldMode * 1848443641)) {
			return false;
		}
		return true;
	}

	final boolean isIgnoreListFull() {
		// Same rule for the ignore list, with a cap of 100.
		if (!this.ignoreList.isFull((byte) 5) && (this.ignoreList.sizeUnchecked(17895425) < 100 || 1 == client.worldMode * 1848443641)) {
			return false;
		}
		return true;
	}

	/**
	 * Instance copy of the pending-login expiry with no guard; cancelled entries get their chat
	 * line first.
	 */
	final void expireRecords() {
		PendingLogin entry = (PendingLogin) NodeDeques.first(this.friendList.pendingLogins);

		while (entry != null) {
			if (-2009898177 * entry.time < Clock.currentTime(2118942729) / 1000L - 5L) {
				if (entry.state > 0) {
					ChatLog.addMessage(5, "", entry.key + Strings.loggedIn, (byte) -58);
				}

				if (entry.state == 0) {
					ChatLog.addMessage(5, "", entry.key + Strings.loggedOut, (byte) 30);
				}

				entry.cancel();
			}

			entry = (PendingLogin) NodeDeques.next(this.friendList.pendingLogins);
		}

	}

	/**
	 * Unguarded friend-update reader: it invalidates actor.widgets by playerIndices and calls
	 * resetMembers, unlike reloadFriends, which uses the alt tables and refreshAll.
	 */
	final void refreshFriendsFromPacket(Buffer packetBuffer, int count) {
		this.friendList.readFriendUpdates(packetBuffer, count, (byte) 5);
		this.state = -1301812342;

		for (Actor actor : (Iterable<Actor>) client.locationManager) {
			for (int index = 0; index < client.playerList.playerCount * 79798673; ++index) {
				WidgetNode widget = (WidgetNode) NodeHashTable.findInTable(actor.widgets, client.playerList.playerIndices[index]);
				if (null != widget) {
					widget.invalidate(1635272367);
				}
			}
		}

		ListEvents.fire(864823541);
		if (Panels.current != null) {
			Panels.current.resetMembers((byte) -65);
		}
	}

	/**
	 * Same steps as refreshFriendsFromPacket, in the same order: read, set state, invalidate
	 * widgets, fire, reset the panel.
	 */
	final void applyFriendUpdates(Buffer packetBuffer, int count) {
		this.friendList.readFriendUpdates(packetBuffer, count, (byte) 5);
		this.state = -1301812342;

		for (Actor actor : (Iterable<Actor>) client.locationManager) {
			for (int index = 0; index < client.playerList.playerCount * 79798673; ++index) {
				WidgetNode widget = (WidgetNode) NodeHashTable.findInTable(actor.widgets, client.playerList.playerIndices[index]);
				if (null != widget) {
					widget.invalidate(1635272367);
				}
			}
		}

		ListEvents.fire(1535002090);
		if (Panels.current != null) {
			Panels.current.resetMembers((byte) -25);
		}
	}

	/**
	 * Ignore-add flow in which capacity is judged on the ignore list through isIgnoreListFull (cap
	 * 100), unlike the paths that call hasReadyState.
	 */
	final void addIgnoreEntry(String name) {
		if (name == null) {
			return;
		}
		ValueComparator nameKey = new ValueComparator(name, this.nameContext);
		if (!nameKey.isValid((byte) -95)) {
			return;
		}
		if (this.isIgnoreListFull()) {
			ListNotices.showFull((byte) 49);
		} else if (GameState2.localPlayer.username.equals(nameKey)) {
			Object strings = (Strings) null;
			ChatLog.addMessage(30, "", Strings.cannotIgnoreSelf, (byte) 26);
		} else if (isFriendOrSelf(nameKey, false, -424679170)) {
			FriendNotices.showAlreadyFriend(name, (byte) 44);
		} else if (this.isIgnored(nameKey, -1412398211)) {
			StringBuilder message = new StringBuilder();
			Object strings = (Strings) null;
			StringBuilder prefixed = message.append(Strings.alreadyIgnoredPrefix).append(name);
			Object moreStrings = (Strings) null;
			ChatLog.addMessage(30, "", prefixed.append(Strings.alreadyIgnoredSuffix).toString(), (byte) 7);
		} else {
			IgnoreRequests.sendAdd(name, 1584139986);
		}
	}

	/**
	 * Empties both lists and zeroes state, after which every load check returns false.
	 */
	final void resetPlayers() {
		this.state = 0;
		this.friendList.clear((byte) 4);
		this.ignoreList.clear((byte) 4);
	}

	/**
	 * Guarded-signature copy of resetPlayers; the try only rewraps runtime failures from clear.
	 */
	final void resetLists(int check) {
		try {
			this.state = 0;
			this.friendList.clear((byte) 4);
			this.ignoreList.clear((byte) 4);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bt.am(" + ')');
		}
	}

	/**
	 * From two corners it computes the centre and the half-size on each axis with integer division
	 * and stores them as scaled statics. It then stores absolute extents, sets StateSync.bounds to
	 * the corner difference and normalizes it, and marks StateSync dirty. Example: x1 = 2 and x2 =
	 * 9 give a centre of 11/2 = 5 and a half-size of 7/2 = 3 before scaling.
	 */
	static void setBounds(int x1, int y1, int z1, int x2, int y2, int z2, int check) {
		try {
			BoxCenterX.value = (x1 + x2) / 2 * 251198153;
			BoxCenterY.value = 1959451739 * ((y1 + y2) / 2);
			BoxCenterZ.value = 1947017449 * ((z1 + z2) / 2);
			BoxHalfX.value = -562867031 * ((x2 - x1) / 2);
			ChatLine.halfY = (y2 - y1) / 2 * -1825575065;
			BoxHalfZ.value = -416183125 * ((z2 - z1) / 2);
			// Math.abs keeps the extents non-negative when a second corner lies below the first,
			// since the half values are signed.
			BoxExtentX.value = Math.abs(-813133927 * BoxHalfX.value) * 315370731;
			NameKey.extentY = Math.abs(-2144682921 * ChatLine.halfY) * 242035727;
			BoxExtentZ.value = Math.abs(BoxHalfZ.value * -366080509) * 304617865;
			Vector3.assignComponents(StateSync.bounds, x2 - x1, y2 - y1, z2 - z1, -2143799327);
			StateSync.bounds.normalizeChecked(87820310);
			StateSync.dirty = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bt.at(" + ')');
		}
	}

	/**
	 * Same reset as resetPlayers: state 0, both lists cleared.
	 */
	final void clearFriendData() {
		this.state = 0;
		this.friendList.clear((byte) 4);
		this.ignoreList.clear((byte) 4);
	}

	/**
	 * Third copy of the NAME_VALUE sender, with the same length-plus-one byte and a trailing int.
	 */
	static final void sendSystemMessage(String name, int value) {
		OutgoingPacket packet = PacketFactory.create(ClientOpcode.NAME_VALUE, client.connection.cipher, 438423553);
		packet.buffer.writeByte(TextUtil.encodedLength(name, 439567115) + 1, -1102798898);
		packet.buffer.writeString(name, (byte) -117);
		packet.buffer.writeInt(value, -57007149);
		PacketQueue.send(client.connection, packet, (byte) -116);
	}

	/**
	 * Sends NAME_NOTICE with only a length byte and the name; no int follows.
	 */
	static final void sendLogoutNotice(String name) {
		OutgoingPacket packet = PacketFactory.create(ClientOpcode.NAME_NOTICE, client.connection.cipher, 104434524);
		packet.buffer.writeByte(TextUtil.encodedLength(name, 1597895927), -1355846109);
		packet.buffer.writeString(name, (byte) -15);
		PacketQueue.send(client.connection, packet, (byte) -59);
	}

	/**
	 * Writes the listNotice text as a type-30 chat line with an empty sender name.
	 */
	static final void showListNotice() {
		Object strings = (Strings) null;
		ChatLog.addMessage(30, "", Strings.listNotice, (byte) -36);
	}

	static final void repeatListNotice() {
		Object strings = (Strings) null;
		ChatLog.addMessage(30, "", Strings.listNotice, (byte) 5);
	}

	/**
	 * The notice text is appended after the name, so the name begins the line.
	 */
	static final void notifyName(String name) {
		StringBuilder message = new StringBuilder().append(name);
		Object strings = (Strings) null;
		ChatLog.addMessage(30, "", message.append(Strings.nameNotice).toString(), (byte) 24);
	}

	static final void announceName(String name) {
		StringBuilder message = new StringBuilder().append(name);
		Object strings = (Strings) null;
		ChatLog.addMessage(30, "", message.append(Strings.nameNotice).toString(), (byte) 41);
	}

	static final void reportName(String name) {
		StringBuilder message = new StringBuilder().append(name);
		Object strings = (Strings) null;
		ChatLog.addMessage(30, "", message.append(Strings.nameNotice).toString(), (byte) 79);
	}

	static final void postNameNotice(String name) {
		StringBuilder message = new StringBuilder().append(name);
		Object strings = (Strings) null;
		ChatLog.addMessage(30, "", message.append(Strings.nameNotice).toString(), (byte) -14);
	}

	/**
	 * End minus start, each multiplied by its own constant before the subtraction, in wrapping int
	 * arithmetic.
	 */
	public static int spanLength(Span span) {
		return 1219177175 * span.end - 1767043653 * span.start;
	}

	final void reinitialize() {
		this.state = 0;
		this.friendList.clear((byte) 4);
		this.ignoreList.clear((byte) 4);
	}

	final void resetAll() {
		this.state = 0;
		this.friendList.clear((byte) 4);
		this.ignoreList.clear((byte) 4);
	}

	/**
	 * Static friend-update reader that uses widgets, playerIndices and resetMembers like
	 * refreshFriendsFromPacket, while keeping the -246990445 guard threshold of reloadFriends.
	 */
	public static void reloadFriendsFromPacket(FriendManager manager, Buffer packetBuffer, int count, int check) {
		if (manager == null) {
			manager.reloadFriends(packetBuffer, count, count);
			return;
		}
		try {
			manager.friendList.readFriendUpdates(packetBuffer, count, (byte) 5);
			manager.state = -1301812342;
			Iterator actorIterator = client.locationManager.iterator();

			while (actorIterator.hasNext()) {
				if (check <= -246990445) {
					throw new IllegalStateException();
				}

				Actor actor = (Actor) actorIterator.next();

				for (int index = 0; index < client.playerList.playerCount * 79798673; ++index) {
					if (check <= -246990445) {
						throw new IllegalStateException();
					}

					WidgetNode widget = (WidgetNode) NodeHashTable.findInTable(actor.widgets, client.playerList.playerIndices[index]);
					if (null != widget) {
						if (check <= -246990445) {
							throw new IllegalStateException();
						}

						widget.invalidate(1635272367);
					}
				}
			}

			ListEvents.fire(1318575728);
			if (Panels.current != null) {
				if (check <= -246990445) {
					throw new IllegalStateException();
				}

				Panels.current.resetMembers((byte) -5);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bt.ah(" + ')');
		}
	}

	/**
	 * Same capacity rule as isFriendListFull, written as nested ifs.
	 */
	final boolean isFullOrReady() {
		if (!this.friendList.isFull((byte) 81)) {
			if (this.friendList.sizeUnchecked(17895425) < 200) {
				return false;
			}
			if (1 == client.worldMode * 1848443641) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Removes the name from friendList, not the ignore list, and sends FRIEND_REMOVE, then
	 * refreshes widgets and the panel; no RemovedFriend event is posted.
	 */
	final void removeIgnoreEntry(String name) {
		if (null == name) {
			return;
		}
		ValueComparator nameKey = new ValueComparator(name, this.nameContext);
		if (!nameKey.isValid((byte) -91)) {
			return;
		}
		if (this.friendList.remove(nameKey, 13459103)) {
			client.listChangeCycle = 1460458651 * client.cycle;
			OutgoingPacket packet = PacketFactory.create(ClientOpcode.FRIEND_REMOVE, client.connection.cipher, -1997501742);
			packet.buffer.writeByte(TextUtil.encodedLength(name, 1731235033), -1685279586);
			packet.buffer.writeString(name, (byte) -35);
			PacketQueue.send(client.connection, packet, (byte) -93);
		}
		for (Actor actor : (Iterable<Actor>) client.locationManager) {
			for (int index = 0; index < client.playerList.playerCount * 79798673; ++index) {
				WidgetNode widget = (WidgetNode) NodeHashTable.findInTable(actor.widgets, client.playerList.playerIndices[index]);
				if (null != widget) {
					widget.invalidate(1635272367);
				}
			}
		}
		ListEvents.fire(783354561);
		if (Panels.current != null) {
			Panels.current.resetMembers((byte) -75);
		}
	}

	/**
	 * Same friend-removal flow as removeIgnoreEntry: no event, a packet only on a real removal,
	 * and the refresh in every valid case.
	 */
	final void removeFriendQuiet(String name) {
		if (null == name) {
			return;
		}
		ValueComparator nameKey = new ValueComparator(name, this.nameContext);
		if (!nameKey.isValid((byte) -34)) {
			return;
		}
		if (this.friendList.remove(nameKey, 13459103)) {
			client.listChangeCycle = 1460458651 * client.cycle;
			OutgoingPacket packet = PacketFactory.create(ClientOpcode.FRIEND_REMOVE, client.connection.cipher, 51103945);
			packet.buffer.writeByte(TextUtil.encodedLength(name, 1904356320), -1049292369);
			packet.buffer.writeString(name, (byte) -21);
			PacketQueue.send(client.connection, packet, (byte) -103);
		}
		for (Actor actor : (Iterable<Actor>) client.locationManager) {
			for (int index = 0; index < client.playerList.playerCount * 79798673; ++index) {
				WidgetNode widget = (WidgetNode) NodeHashTable.findInTable(actor.widgets, client.playerList.playerIndices[index]);
				if (null != widget) {
					widget.invalidate(1635272367);
				}
			}
		}
		ListEvents.fire(965950700);
		if (Panels.current != null) {
			Panels.current.resetMembers((byte) -4);
		}
	}

	/**
	 * Another copy of the quiet friend-removal flow.
	 */
	final void removeFriendSafe(String name) {
		if (null == name) {
			return;
		}
		ValueComparator nameKey = new ValueComparator(name, this.nameContext);
		if (!nameKey.isValid((byte) -44)) {
			return;
		}
		if (this.friendList.remove(nameKey, 13459103)) {
			client.listChangeCycle = 1460458651 * client.cycle;
			OutgoingPacket packet = PacketFactory.create(ClientOpcode.FRIEND_REMOVE, client.connection.cipher, 385192387);
			packet.buffer.writeByte(TextUtil.encodedLength(name, 1086458309), -925425419);
			packet.buffer.writeString(name, (byte) -98);
			PacketQueue.send(client.connection, packet, (byte) -28);
		}
		for (Actor actor : (Iterable<Actor>) client.locationManager) {
			for (int index = 0; index < client.playerList.playerCount * 79798673; ++index) {
				WidgetNode widget = (WidgetNode) NodeHashTable.findInTable(actor.widgets, client.playerList.playerIndices[index]);
				if (null != widget) {
					widget.invalidate(1635272367);
				}
			}
		}
		ListEvents.fire(-939612329);
		if (Panels.current != null) {
			Panels.current.resetMembers((byte) -79);
		}
	}

	/**
	 * Stores a fixed nonzero constant in state and leaves both lists untouched, unlike the clear
	 * methods.
	 */
	final void resetState(short check) {
		try {
			this.state = -650906171;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bt.as(" + ')');
		}
	}

	final void clearIgnoreData() {
		this.state = 0;
		this.friendList.clear((byte) 4);
		this.ignoreList.clear((byte) 4);
	}

	/**
	 * Acts only when holder.mode (scaled) is 0 and holder.index (scaled) is not negative. It
	 * widens the stored range to include value: it raises maxValue when value exceeds it and
	 * lowers minValue when value is below it. Example: with min 10 and max 20, a value of 25 sets
	 * max to 25 and leaves min as it is. A check at or below 1225333470 returns before any
	 * comparison.
	 */
	static void clampBounds(ChunkHolder holder, int value, int check) {
		try {
			if (holder.mode * -1300290173 == 0) {
				if (check <= 1225333470) {
					return;
				}

				if (holder.index * -64977777 > -1) {
					if (value > holder.maxValue * -32189175) {
						if (check <= 1225333470) {
							throw new IllegalStateException();
						}

						holder.maxValue = -2081076935 * value;
					}

					if (value < -1983617125 * holder.minValue) {
						if (check <= 1225333470) {
							throw new IllegalStateException();
						}

						holder.minValue = value * 750691987;
					}
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "bt.ap(" + ')');
		}
	}

}
