// Stand-in for the RuneLite API, written from this client's callers.
package net.runelite.api;

/** A member's rank byte; RANK_n stands for the value n, anything else is UNRANKED. */
public enum FriendsChatRank {
	UNRANKED(-1), RANK_0(0), RANK_1(1), RANK_2(2), RANK_3(3), RANK_4(4), RANK_5(5), RANK_6(6), RANK_7(7);

	private final int value;

	FriendsChatRank(int value) {
		this.value = value;
	}

	public static FriendsChatRank valueOf(int value) {
		for (FriendsChatRank rank : values()) {
			if (rank.value == value) {
				return rank;
			}
		}
		return UNRANKED;
	}
}
