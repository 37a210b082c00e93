/*
 * Keeps two cached yes/no/unknown flags per member. state is set from whether the member's key is
 * on the friend list, and rank from whether it is on the ignore list. Query methods resolve a flag
 * that is still UNKNOWN by doing that list lookup once. Later calls return the stored answer until
 * a reset method puts the flag back to UNKNOWN. getRank and a helper that reads four floats from
 * JSON sit alongside these flags.
 */
package unnamed;

import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMember extends Layout implements FriendsChatMember {
	/**
	 * Holds the ignore-list answer: YES when the key was on the ignore list at the last lookup, NO
	 * otherwise. The constructor starts it at UNKNOWN so the first rank query triggers the lookup.
	 */
	MemberStatus rank;
	/**
	 * Holds the friend-list answer in the same way, starting at UNKNOWN.
	 */
	MemberStatus state = MemberStatus.UNKNOWN;
	static final int DEFAULT_LEVEL = 40;

	/**
	 * Resolves state lazily, then reports friend-list membership as of the last lookup. The answer
	 * stays stale if the list changes, until a reset method clears state.
	 */
	public final boolean isActive() {
		if (MemberStatus.UNKNOWN == state) {
			refreshRank(this, 904162482);
		}
		return state == MemberStatus.YES;
	}


	public static void resetState(ChatMember member, byte unused) {
		if (member == null) {
			member.setRankOffline(unused);
		}
		try {
			// Setting UNKNOWN here does not touch the list; it only makes the next state query
			// look the key up again.
			member.state = MemberStatus.UNKNOWN;

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ts.al(" + ')');
		}
	}

	void resetStateNoCheck() {
		state = MemberStatus.UNKNOWN;
	}

	/**
	 * Despite its name, this writes state, not rank: YES when the friend list contains the
	 * member's key, else NO.
	 */
	public static void refreshRank(ChatMember member, int unused) {
		if (member == null) {
			member.applyRank(unused);
			return;
		}
		try {
			MemberStatus currentRank;
			if (Context.social.friendList.contains(member.key, (byte) 0)) {
				if (unused >= 1125356355) {
					throw new IllegalStateException();
				}
				currentRank = MemberStatus.YES;
			} else {
				currentRank = MemberStatus.NO;
			}
			member.state = currentRank;

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ts.am(" + ')');
		}
	}

	/**
	 * Reads rank, so this reports ignore-list membership, resolving it first when still UNKNOWN.
	 */
	public final boolean isOnlineRank(int dummy) {
		try {
			if (MemberStatus.UNKNOWN == rank) {
				if (dummy <= -235626677) {
					throw new IllegalStateException();
				}
				updateState(this, 1211831968);
			}
			return MemberStatus.YES == rank;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ts.ag(" + ')');
		}
	}

	void reset() {
		state = MemberStatus.UNKNOWN;
	}

	// reads four floats from the array under key; falls back to 0, 0, 1, 1
	static float[] parseFloatArray(JSONObject json, String key, int length) throws JSONException {
		try {
			float[] defaults = new float[4];
			try {
				JSONArray array = json.getJSONArray(key);
				// Missing or non-numeric elements take the per-slot default, so [0.5, 2] yields
				// {0.5, 2, 1, 1}; the result always has four entries.
				defaults[0] = (float) array.optDouble(0, 0.0D);
				defaults[1] = (float) array.optDouble(1, 0.0D);
				defaults[2] = (float) array.optDouble(2, 1.0D);
				defaults[3] = (float) array.optDouble(3, 1.0D);
			} catch (JSONException e) {
				defaults[0] = 0.0F;
				defaults[1] = 0.0F;
				defaults[2] = 1.0F;
				defaults[3] = 1.0F;
			}

			return defaults;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ts.al(" + ')');
		}
	}

	public final boolean isAvailable() {
		if (MemberStatus.UNKNOWN == state) {
			refreshRank(this, -1972153367);
		}
		return state == MemberStatus.YES;
	}

	public static void setLevel(ComponentHolder holder, int level) {
		// Writes into the holder's component, not into any member.
		holder.component.level = level * -1300689383;
	}

	/**
	 * Same friend-list lookup as refreshRank, without the exception wrapping.
	 */
	void updateStateFromVisibility() {
		state = Context.social.friendList.contains(key, (byte) 0) ? MemberStatus.YES : MemberStatus.NO;
	}

	public final boolean isBusy() {
		if (MemberStatus.UNKNOWN == state) {
			refreshRank(this, 948109789);
		}
		return state == MemberStatus.YES;
	}

	void updateStateFromVisibilityAlt() {
		state = Context.social.friendList.contains(key, (byte) 0) ? MemberStatus.YES : MemberStatus.NO;
	}

	/**
	 * Despite its name, this writes rank from the ignore list, not state.
	 */
	public static void updateState(ChatMember member, int unused) {
		if (member == null) {
			member.setStateOnline(unused);
			return;
		}
		try {
			member.rank = Context.social.ignoreList.contains(member.key, (byte) 0) ? MemberStatus.YES : MemberStatus.NO;

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ts.ay(" + ')');
		}
	}

	ChatMember() {
		rank = MemberStatus.UNKNOWN;
	}

	void resetRankNoCheck() {
		rank = MemberStatus.UNKNOWN;
	}

	void updateRank() {
		rank = Context.social.ignoreList.contains(key, (byte) 0) ? MemberStatus.YES : MemberStatus.NO;
	}

	public final boolean isMuted() {
		if (MemberStatus.UNKNOWN == rank) {
			updateState(this, 1211831968);
		}
		return MemberStatus.YES == rank;
	}

	void resetState2() {
		state = MemberStatus.UNKNOWN;
	}

	void updateRankAlt() {
		rank = Context.social.ignoreList.contains(key, (byte) 0) ? MemberStatus.YES : MemberStatus.NO;
	}

	@Override
	public FriendsChatRank getRank() {
		// The result depends on the id returned by getRankId mapping to a FriendsChatRank
		// constant.
		return FriendsChatRank.valueOf(getRankId());
	}

	void resetRank() {
		rank = MemberStatus.UNKNOWN;
	}

	/**
	 * Forcing NO makes isMuted false and isJoined true without a lookup, until rank is cleared.
	 */
	void setRankOffline(byte unused) {
		try {
			rank = MemberStatus.NO;

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ts.al(" + ')');
		}
	}

	/**
	 * Gives the same answer as isActive, resolving state from the friend list first when needed.
	 */
	public final boolean isSelected(int dummy) {
		try {
			if (MemberStatus.UNKNOWN == state) {
				if (dummy <= -2089166777) {
					throw new IllegalStateException();
				}
				refreshRank(this, 850863851);
			}
			boolean selected;
			if (state == MemberStatus.YES) {
				if (dummy <= -2089166777) {
					throw new IllegalStateException();
				}
				selected = true;
			} else {
				selected = false;
			}

			return selected;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ts.ac(" + ')');
		}
	}

	public static void clearRank(ChatMember member, int unused) {
		if (member == null) {
			member.applyRankAlt(unused);
		}
		try {
			member.rank = MemberStatus.UNKNOWN;

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ts.aj(" + ')');
		}
	}

	public static void updateRankFromVisibility(ChatMember member) {
		member.rank = Context.social.ignoreList.contains(member.key, (byte) 0) ? MemberStatus.YES : MemberStatus.NO;
	}

	 /**
	  * Unlike the other lookups, this checks secondaryKey and writes rank. Presence gives NO;
	  * absence gives UNKNOWN, which leaves rank to be resolved from the ignore list on the next
	  * rank query.
	  */
	 void applyRank(int unused) {
		try {
			MemberStatus currentRank;
			if (Context.social.friendList.contains(secondaryKey, (byte) 0)) {
				if (unused >= 1125356355) {
					throw new IllegalStateException();
				}
				currentRank = MemberStatus.NO;
			} else {
				currentRank = MemberStatus.UNKNOWN;
			}
			rank = currentRank;

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ts.am(" + ')');
		}
	}

	/**
	 * Forces YES, so every state query returns true until state is reset.
	 */
	void setStateOnline(int unused) {
		try {
			state = MemberStatus.YES;

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ts.aj(" + ')');
		}
	}

	/**
	 * Static form of isSelected for a given member, with the same lazy friend-list resolution.
	 */
	public static boolean isSelectedStatic(ChatMember member, int unused) {
		if (member  == null) {
			return member.isSelected(unused);
		} else {
			try {
				if (MemberStatus.UNKNOWN == member.state) {
					if (unused <= -2089166777) {
						throw new IllegalStateException();
					}
					refreshRank(member, 850863851);
				}

				boolean selected;
				if (member.state == MemberStatus.YES) {
					if (unused <= -2089166777) {
						throw new IllegalStateException();
					}
					selected = true;
				} else {
					selected = false;
				}

				return selected;
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "ts.ac(" + ')');
			}
		}
	}

	/**
	 * Once rank is resolved, this is the inverse of isMuted: true when the key is not on the
	 * ignore list.
	 */
	public final boolean isJoined() {
		if (MemberStatus.UNKNOWN == rank) {
			updateState(this, 1211831968);
		}
		return MemberStatus.NO == rank;
	}

	/**
	 * Writes state from the friend list, exactly as refreshRank does.
	 */
	void applyRankAlt(int unused) {
		try {
			MemberStatus currentRank;
			if (Context.social.friendList.contains(key, (byte) 0)) {
				if (unused >= 1125356355) {
					throw new IllegalStateException();
				}
				currentRank = MemberStatus.YES;
			} else {
				currentRank = MemberStatus.NO;
			}
			state = currentRank;

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ts.am(" + ')');
		}
	}

}
