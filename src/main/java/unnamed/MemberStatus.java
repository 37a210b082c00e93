/*
 * A three-valued status compared by identity. The aliases below are the same objects, so MEMBER ==
 * YES, and both NON_MEMBER and GUEST == NO.
 */
package unnamed;

/**
 * A cached yes or no, or unknown until worked out.
 */
public class MemberStatus {
	public static final MemberStatus UNKNOWN = new MemberStatus();
	public static final MemberStatus YES = new MemberStatus();
	public static final MemberStatus NO = new MemberStatus();
	// the other files name the same three states otherwise
	public static final MemberStatus NONE = UNKNOWN;
	public static final MemberStatus UNSET = UNKNOWN;
	public static final MemberStatus MEMBER = YES;
	public static final MemberStatus NON_MEMBER = NO;
	public static final MemberStatus GUEST = NO;
}
