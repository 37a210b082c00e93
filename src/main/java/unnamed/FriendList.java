/*
 * Keeps a table of Friend entries and applies batches of update records read from a Buffer to it.
 * Each update method reads records until the buffer offset reaches a limit. For each record it
 * finds or adds the entry by name key, settles a duplicate found under the previous name, and logs
 * world changes as PendingLogin records in pendingLogins. The table is sorted once after each
 * batch, and no entry is added once it holds 400. Query methods look an entry up by key and can
 * require a non-zero world; the checked variants also throw when statusReq is 3 or less.
 */
package unnamed;

import net.runelite.api.Deque;
import net.runelite.api.FriendContainer;

public class FriendList extends AbstractNodeTable implements FriendContainer {
	/**
	 * Exposes the pending-login records to callers through the FriendContainer interface.
	 */
	@Override
	public Deque getPendingLogins() {
		return this.pendingLogins;
	}

	/**
	 * Holds the records that the update methods append when an existing friend's world changes and
	 * no matching record was toggled; the methods scan it from last to first.
	 */
	public NodeDeque pendingLogins = new NodeDeque();

	public static final int HALF_CAPACITY = 200;

	final NameCodec nameCodec;

	public static final int LIST_CODE = 51;

	/**
	 * Shared counter advanced by a fixed step on every world change, so each change draws a fresh
	 * value for the entry's serial.
	 */
	int serial = 991335575;

	/**
	 * Matches the size passed to the base class; the update loops also skip adding a friend when
	 * the table already holds this many entries.
	 */
	static final int CAPACITY = 400;

	/**
	 * The nameCodec is shared by every ValueComparator key that the update methods build.
	 */
	public FriendList(NameCodec nameCodec_) {
		super(400);
		nameCodec = nameCodec_;
	}

	/**
	 * Consumes records until the scaled buffer offset reaches limit, then sorts once. A record
	 * holds a changed-flag byte, a name key, a previous-name key, the world as an unsigned short,
	 * a rank byte and a flags byte. It has extra fields only when the world is positive, then one
	 * trailing key that is read and dropped. The read order must match the sender, since every
	 * later read depends on the earlier ones.
	 */
	public void readFriendUpdatesInPlace(Buffer updateBuffer, int limit) {
		while (-602712499 * updateBuffer.offset < limit) {
			boolean serialChanged = PacketWriter.readUByte(updateBuffer, (byte) 5) == 1;
			ValueComparator keyA = new ValueComparator(PacketWriter.readKey(updateBuffer, (byte) -18), nameCodec);
			ValueComparator secondaryNameA = new ValueComparator(PacketWriter.readKey(updateBuffer, (byte) -45), nameCodec);
			int serialNext = updateBuffer.readUShort(1284899885);
			int rankNext = PacketWriter.readUByte(updateBuffer, (byte) 5);
			int flags = PacketWriter.readUByte(updateBuffer, (byte) 5);
			// Bit 2 sets chatMuted and bit 1 sets notify; flags = 3 gives both true, while flags =
			// 2 gives only chatMuted.
			boolean muted1 = (flags & 2) != 0;
			boolean muted2 = (flags & 1) != 0;
			// These fields exist only for a positive world and are read just to keep the buffer
			// aligned with the next field.
			if (serialNext > 0) {
				PacketWriter.readKey(updateBuffer, (byte) -45);
				PacketWriter.readUByte(updateBuffer, (byte) 5);
				updateBuffer.skipBytes((byte) 5);
			}
			PacketWriter.readKey(updateBuffer, (byte) 48);
			// A null or invalid name key aborts the batch with IllegalStateException, so records
			// applied so far stay unsorted.
			if (null == keyA || !keyA.isValid((byte) -93)) {
				throw new IllegalStateException();
			}
			Friend entryA = (Friend) this.findNodeByKey(keyA, -2141503970);
			// With the changed flag set, the friend may still be filed under the previous name. If
			// both names have entries, the previous-name one is removed as a duplicate; otherwise
			// that entry is reused and rekeyed below.
			if (serialChanged) {
				Friend entryB = (Friend) this.findNodeBySecondaryKey(secondaryNameA, -2134382589);
				if (entryB != null && entryB != entryA) {
					if (entryA != null) {
						this.removeNode(entryB, -1435921624);
					} else {
						entryA = entryB;
					}
				}
			}
			if (null != entryA) {
				// Rekeys the existing entry under the current and previous names.
				replaceNode(this, entryA, keyA, secondaryNameA, -595730832);
				// Only a world change touches pendingLogins. A matching record in state 0 is
				// activated for a non-zero world, and one with a non-zero state is deactivated for
				// world 0. If no record was toggled, a new one is appended.
				if ((entryA.world * 372329187) != serialNext) {
					boolean e = true;
					for (PendingLogin n = (PendingLogin) NodeDeque.last(this.pendingLogins); n != null; n = (PendingLogin) NodeDeque.previous(this.pendingLogins)) {
						if (n.key.equals(keyA)) {
							if (0 != serialNext && n.state == 0) {
								n.activate();
								e = false;
							} else if (serialNext == 0 && n.state != 0) {
								n.deactivate();
								e = false;
							}
						}
					}
					if (e) {
						this.pendingLogins.addLast(new PendingLogin(keyA, serialNext));
					}
				}
			} else {
				// A full table drops the new friend, but the record's bytes are already consumed,
				// so the next pass stays aligned.
				if (this.sizeUnchecked(17895425) >= 400) {
					continue;
				}

				entryA = (Friend) this.addNodeWithKeys(keyA, secondaryNameA, (byte) 1);
			}
			// On a world change the shared counter is advanced and its transformed value becomes
			// the entry's serial. The serial is negated when the old world reads -1 and the new
			// one is 0, and then the new world is stored.
			if (serialNext != 372329187 * entryA.world) {
				entryA.serial = ((this.serial += 991335575) * -512349401 - 1) * -642570687;
				if (entryA.world * 372329187 == -1 && 0 == serialNext) {
					entryA.serial = -(1 * entryA.serial);
				}
				entryA.world = serialNext * -890484021;
			}
			// Rank and both flag bits are written on every record, even when the world is
			// unchanged.
			entryA.rank = 23224817 * rankNext;
			entryA.chatMuted = muted1;
			entryA.notify = muted2;
		}
		// Sorting happens once after all records rather than after each one.
		sortNodes(this, 1346476486);
	}

	/**
	 * Uses the same record layout and steps as readFriendUpdatesInPlace, applied to dst, with
	 * three differences: the world is read with readVarInt, the previous-name entry is found with
	 * findNodeByKey, and a matching pending record is cancelled in both toggle cases.
	 */
	public static void applyFriendUpdatesTo(FriendList dst, Buffer updateBuffer, int limit) {
		if (dst == null) {
			dst.readFriendUpdatesInPlace(updateBuffer, limit);
		} else {
			while (-602712499 * updateBuffer.offset < limit) {
				boolean serialChanged = PacketWriter.readUByte(updateBuffer, (byte) 5) == 1;
				ValueComparator keyA = new ValueComparator(PacketWriter.readKey(updateBuffer, (byte) -18), dst.nameCodec);
				ValueComparator secondaryNameA = new ValueComparator(PacketWriter.readKey(updateBuffer, (byte) -45), dst.nameCodec);
				int serialNext = updateBuffer.readVarInt(1284899885);
				int rankNext = PacketWriter.readUByte(updateBuffer, (byte) 5);
				int flags = PacketWriter.readUByte(updateBuffer, (byte) 5);
				boolean muted1 = (flags & 2) != 0;
				boolean muted2 = (flags & 1) != 0;
				if (serialNext > 0) {
					PacketWriter.readKey(updateBuffer, (byte) -45);
					PacketWriter.readUByte(updateBuffer, (byte) 5);
					updateBuffer.skip((byte) 5);
				}
				PacketWriter.readKey(updateBuffer, (byte) 48);
				if (null == keyA || !keyA.isValid((byte) -93)) {
					throw new IllegalStateException();
				}
				Friend entryA = (Friend) dst.findNodeByKey(keyA, -2141503970);
				if (serialChanged) {
					Friend entryB = (Friend) dst.findNodeByKey(secondaryNameA, -2134382589);
					if (entryB != null && entryB != entryA) {
						if (entryA != null) {
							dst.removeNode(entryB, -1435921624);
						} else {
							entryA = entryB;
						}
					}
				}
				if (null != entryA) {
					replaceNode(dst, entryA, keyA, secondaryNameA, -595730832);
					if ((entryA.world * 372329187) != serialNext) {
						boolean e = true;
						for (PendingLogin n = (PendingLogin) NodeDeque.last(dst.pendingLogins); n != null; n = (PendingLogin) NodeDeque.previous(dst.pendingLogins)) {
							if (n.key.equals(keyA)) {
								if (0 != serialNext && n.state == 0) {
									n.cancel();
									e = false;
								} else if (serialNext == 0 && n.state != 0) {
									n.cancel();
									e = false;
								}
							}
						}
						if (e) {
							dst.pendingLogins.addLast(new PendingLogin(keyA, serialNext));
						}
					}
				} else {
					// The record is consumed and skipped when dst already holds 400 entries.
					if (dst.sizeUnchecked(17895425) >= 400) {
						continue;
					}

					entryA = (Friend) dst.addNodeWithKeys(keyA, secondaryNameA, (byte) 1);
				}
				if (serialNext != 372329187 * entryA.world) {
					entryA.serial = ((dst.serial += 991335575) * -512349401 - 1) * -642570687;
					if (entryA.world * 372329187 == -1 && 0 == serialNext) {
						entryA.serial = -(1 * entryA.serial);
					}
					entryA.world = serialNext * -890484021;
				}
				entryA.rank = 23224817 * rankNext;
				entryA.chatMuted = muted1;
				entryA.notify = muted2;
			}
			sortNodes(dst, 1346476486);
		}
	}

	/**
	 * Applies a batch of update records to dst with the same steps as applyFriendUpdatesTo, using
	 * its own helper arguments and sorting dst at the end.
	 */
	public static void readFriendUpdatesFor(FriendList dst, Buffer updateBuffer, int limit) {
		if (dst == null) {
			dst.getPendingLogins();
		}
		while (-602712499 * updateBuffer.offset < limit) {
			boolean serialChanged = PacketWriter.readUByte(updateBuffer, (byte) 5) == 1;
			ValueComparator keyA = new ValueComparator(PacketWriter.readKey(updateBuffer, (byte) -33), dst.nameCodec);
			ValueComparator secondaryNameA = new ValueComparator(PacketWriter.readKey(updateBuffer, (byte) -7), dst.nameCodec);
			int serialNext = updateBuffer.readVarInt(1549389062);
			int rankNext = PacketWriter.readUByte(updateBuffer, (byte) 5);
			int flags = PacketWriter.readUByte(updateBuffer, (byte) 5);
			boolean muted1 = (flags & 2) != 0;
			boolean muted2 = (flags & 1) != 0;
			if (serialNext > 0) {
				PacketWriter.readKey(updateBuffer, (byte) -37);
				PacketWriter.readUByte(updateBuffer, (byte) 5);
				updateBuffer.skip((byte) 5);
			}
			PacketWriter.readKey(updateBuffer, (byte) -3);
			if (null == keyA || !keyA.isValid((byte) -23)) {
				throw new IllegalStateException();
			}
			Friend entryA = (Friend) dst.findNodeByKey(keyA, -2143508730);
			if (serialChanged) {
				Friend entryB = (Friend) dst.findNodeByKey(secondaryNameA, -2138505555);
				if (entryB != null && entryB != entryA) {
					if (entryA != null) {
						dst.removeNode(entryB, 490888154);
					} else {
						entryA = entryB;
					}
				}
			}
			if (null != entryA) {
				replaceNode(dst, entryA, keyA, secondaryNameA, -604171388);
				if ((entryA.world * 372329187) != serialNext) {
					boolean e = true;
					for (PendingLogin n = (PendingLogin) NodeDeque.last(dst.pendingLogins); n != null; n = (PendingLogin) NodeDeque.previous(dst.pendingLogins)) {
						if (n.key.equals(keyA)) {
							if (0 != serialNext && n.state == 0) {
								n.cancel();
								e = false;
							} else if (serialNext == 0 && n.state != 0) {
								n.cancel();
								e = false;
							}
						}
					}
					if (e) {
						dst.pendingLogins.addLast(new PendingLogin(keyA, serialNext));
					}
				}
			} else {
				if (dst.sizeUnchecked(17895425) >= 400) {
					continue;
				}

				entryA = (Friend) dst.addNodeWithKeys(keyA, secondaryNameA, (byte) 1);
			}
			if (serialNext != 372329187 * entryA.world) {
				entryA.serial = ((dst.serial += 991335575) * -512349401 - 1) * -642570687;
				if (entryA.world * 372329187 == -1 && 0 == serialNext) {
					entryA.serial = -(1 * entryA.serial);
				}
				entryA.world = serialNext * -890484021;
			}
			entryA.rank = 23224817 * rankNext;
			entryA.chatMuted = muted1;
			entryA.notify = muted2;
		}
		sortNodes(dst, 1902506106);
	}

	/**
	 * Plays SoundData.id with the given values. Runtime failures are wrapped by
	 * ErrorWrapper.
	 */
	static void sendUpdate(int volume, int hash, int delay, int repeat, int position, int ignored) {
		try {
			SoundSystem.play(SoundData.id, volume, hash, delay, repeat, position, -146532074);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sg.kp(" + ')');
		}
	}

	/**
	 * Both array factories return Friend arrays of the requested size; the update and lookup code
	 * casts table nodes to Friend.
	 */
	@Override
	SortableEntry[] createNodeArrayOf(int size) {
		return new Friend[size];
	}

	/**
	 * Unlike the plain factory, this one also rethrows runtime failures through ErrorWrapper.wrap
	 * with a tag.
	 */
	@Override
	SortableEntry[] createNodeArray(int size, byte notifyFlag) {
		try {
			return new Friend[size];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sg.ab(" + ')');
		}
	}

	/**
	 * Both node factories return a new Friend.
	 */
	@Override
	SortableEntry createEmptyNode() {
		return new Friend();
	}

	@Override
	SortableEntry createNode(byte flag) {
		try {
			return new Friend();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sg.al(" + ')');
		}
	}

	/**
	 * Returns false when friendKey has no entry, and with notify set, also when the entry's world
	 * reads 0. Example: an entry on world 0 gives true for notify false and false for notify true.
	 */
	public boolean hasFriend(ValueComparator friendKey, boolean notify) {
		Friend f = (Friend) lookupNode(this, friendKey, 1610930231);
		if (null == f) {
			return false;
		} else {
			if (notify) {
				if (f.world * 372329187 == 0) {
					return false;
				}

			}
			return true;
		}
	}

	/**
	 * Gives the same result as hasFriend, except when statusReq is 3 or less. Then it throws
	 * IllegalStateException for a missing entry and whenever notify is set; the exception is
	 * rethrown through ErrorWrapper.wrap.
	 */
	public boolean hasFriendChecked(ValueComparator friendKey, boolean notify, byte statusReq) {
		try {
			Buddy f = (Friend) lookupNode(this, friendKey, -269870387);
			if (null == f) {
				if (statusReq <= 3) {
					throw new IllegalStateException();
				}

				return false;
			} else {
				if (notify) {
					if (statusReq <= 3) {
						throw new IllegalStateException();
					}

					if (f.world * 372329187 == 0) {
						if (statusReq <= 3) {
							throw new IllegalStateException();
						}

						return false;
					}
				}
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sg.ac(" + ')');
		}
	}

	/**
	 * Applies records like readFriendUpdatesInPlace, but reads the world with readVarInt and
	 * cancels matching pending records. ignoredFlag must be 5; any other value throws
	 * IllegalStateException or returns early, depending on the step reached, and the table then
	 * stays unsorted.
	 */
	public void readFriendUpdates(Buffer updateBuffer, int limit, byte ignoredFlag) {
		try {
			while (-602712499 * updateBuffer.offset < limit) {
				if (ignoredFlag != 5) {
					throw new IllegalStateException();
				}
				boolean serialChanged;
				if (PacketWriter.readUByte(updateBuffer, (byte) 5) == 1) {
					if (ignoredFlag != 5) {
						throw new IllegalStateException();
					}
					serialChanged = true;
				} else {
					serialChanged = false;
				}
				ValueComparator keyA = new ValueComparator(PacketWriter.readKey(updateBuffer, (byte) 57), this.nameCodec);
				ValueComparator secondaryNameA = new ValueComparator(PacketWriter.readKey(updateBuffer, (byte) -50), this.nameCodec);
				int serialNext = updateBuffer.readVarInt(60619801);
				int rankNext = PacketWriter.readUByte(updateBuffer, (byte) 5);
				int flags = PacketWriter.readUByte(updateBuffer, (byte) 5);
				boolean notifyS;
				if ((flags & 2) != 0) {
					if (ignoredFlag != 5) {
						throw new IllegalStateException();
					}
					notifyS = true;
				} else {
					notifyS = false;
				}
				boolean notifyNS;
				if ((flags & 1) != 0) {
					if (ignoredFlag != 5) {
						throw new IllegalStateException();
					}
					notifyNS = true;
				} else {
					notifyNS = false;
				}
				if (serialNext > 0) {
					if (ignoredFlag != 5) {
						throw new IllegalStateException();
					}
					PacketWriter.readKey(updateBuffer, (byte) 35);
					PacketWriter.readUByte(updateBuffer, (byte) 5);
					updateBuffer.skip((byte) 5);
				}
				// The trailing key is read and dropped before the name key is checked.
				PacketWriter.readKey(updateBuffer, (byte) -24);
				// A null or invalid name key falls through to the throw after this block; a valid
				// one is applied and the loop continues.
				if (null != keyA) {
					if (ignoredFlag != 5) {
						return;
					}
					if (keyA.isValid((byte) -65)) {
						Friend entryA = (Friend) this.findNodeByKey(keyA, -2143645424);
						if (serialChanged) {
							if (ignoredFlag != 5) {
								throw new IllegalStateException();
							}
							Friend entryB = (Friend) this.findNodeByKey(secondaryNameA, -2138941418);
							if (entryB != null) {
								if (ignoredFlag != 5) {
									throw new IllegalStateException();
								}
								if (entryB != entryA) {
									if (ignoredFlag != 5) {
										return;
									}
									if (entryA != null) {
										this.removeNode(entryB, 1121033943);
									} else {
										entryA = entryB;
									}
								}
							}
						}
						if (null != entryA) {
							replaceNode(this, entryA, keyA, secondaryNameA, 956722922);
							if ((entryA.world * 372329187) != serialNext) {
								if (ignoredFlag != 5) {
									throw new IllegalStateException();
								}
								boolean e = true;
								for (PendingLogin n = (PendingLogin) NodeDeque.last(this.pendingLogins); n != null; n = (PendingLogin) NodeDeque.previous(this.pendingLogins)) {
									if (ignoredFlag != 5) {
										throw new IllegalStateException();
									}
									if (n.key.equals(keyA)) {
										if (0 != serialNext && n.state == 0) {
											if (ignoredFlag != 5) {
												throw new IllegalStateException();
											}
											n.cancel();
											e = false;
										} else if (serialNext == 0) {
											if (ignoredFlag != 5) {
												return;
											}
											if (n.state != 0) {
												if (ignoredFlag != 5) {
													throw new IllegalStateException();
												}
												n.cancel();
												e = false;
											}
										}
									}
								}
								if (e) {
									if (ignoredFlag != 5) {
										throw new IllegalStateException();
									}
									this.pendingLogins.addLast(new PendingLogin(keyA, serialNext));
								}
							}
						} else {
							// Full table: the record is skipped after its bytes were consumed.
							if (this.sizeUnchecked(17895425) >= 400) {
								continue;
							}
							if (ignoredFlag != 5) {
								throw new IllegalStateException();
							}

							entryA = (Friend) this.addNodeWithKeys(keyA, secondaryNameA, (byte) 1);
						}
						if (serialNext != 372329187 * entryA.world) {
							entryA.serial = ((this.serial += 991335575) * -512349401 - 1) * -642570687;
							if (entryA.world * 372329187 == -1 && 0 == serialNext) {
								entryA.serial = -(1 * entryA.serial);
							}
							entryA.world = serialNext * -890484021;
						}
						entryA.rank = 23224817 * rankNext;
						entryA.chatMuted = notifyS;
						entryA.notify = notifyNS;
						// Only a record with a valid key reaches this point, and continuing skips
						// the throw below.
						continue;
					}
					if (ignoredFlag != 5) {
						return;
					}
				}
				throw new IllegalStateException();
			}
			// Sorting happens once after the last record, and any runtime failure is rethrown
			// through ErrorWrapper.wrap.
			sortNodes(this, 1493349409);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sg.as(" + ')');
		}
	}

	/**
	 * Static form of hasFriend on target, with the same rules for a missing entry and a world of
	 * 0.
	 */
	public static boolean hasFriendIn(FriendList target, ValueComparator friendKey, boolean notify) {
		if (target == null) {
			target.getPendingLogins();
		}
		Friend f = (Friend) lookupNode(target, friendKey, 1523344173);
		if (null == f) {
			return false;
		} else {
			if (notify) {
				if (f.world * 372329187 == 0) {
					return false;
				}

			}
			return true;
		}
	}

	/**
	 * Same check as hasFriendIn, under another name.
	 */
	public static boolean hasNameIn(FriendList target, ValueComparator name, boolean notify) {
		if (target == null) {
			target.hasFriend(name, notify);
		}
		Friend entry = (Friend) lookupNode(target, name, 1166073707);
		if (null == entry) {
			return false;
		} else {
			if (notify) {
				if (entry.world * 372329187 == 0) {
					return false;
				}

			}
			return true;
		}
	}

	/**
	 * Static form of hasFriendChecked on target, with the same statusReq rules and wrapped runtime
	 * failures.
	 */
	public static boolean hasFriendCheckedIn(FriendList target, ValueComparator name, boolean notify, byte statusReq) {
		if (target == null) {
			return target.hasFriendChecked(name, notify, statusReq);
		}
		try {
			Friend entry = (Friend) lookupNode(target, name, -269870387);
			if (null == entry) {
				if (statusReq <= 3) {
					throw new IllegalStateException();
				}

				return false;
			} else {
				if (notify) {
					if (statusReq <= 3) {
						throw new IllegalStateException();
					}

					if (entry.world * 372329187 == 0) {
						if (statusReq <= 3) {
							throw new IllegalStateException();
						}

						return false;
					}
				}
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sg.ac(" + ')');
		}
	}

	/**
	 * Returns true exactly when tileId is not in scene2.blockedTiles.
	 */
	public static boolean isNotBlocked(Scene2 scene2, int tileId) {
		return !scene2.blockedTiles.contains(tileId);
	}
}
