/*
 * Holds a player's member status, which is UNSET until assigned, and maps a character to a single
 * CP1252 byte.
 */
package unnamed;

public class ClientPlayer {
	MemberStatus memberStatus = MemberStatus.UNSET;

	boolean isClanMember() {
		return this.memberStatus == MemberStatus.MEMBER;
	}

	// The CP1252 byte for a character; characters it lacks give '?'.
	static byte mapChar(char ch, int guard) {
		return String.valueOf(ch).getBytes(Buffer.CP1252)[0];
	}
}
