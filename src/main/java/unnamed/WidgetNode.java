/*
 * Both statuses start as UNKNOWN. invalidate forgets only the friend status, and reset forgets
 * only the ignored one.
 */
package unnamed;

/**
 * A node of a world view's table that caches whether it is a friend and whether it is ignored.
 */
public class WidgetNode extends Node {
	MemberStatus friend = MemberStatus.UNKNOWN;
	MemberStatus ignored = MemberStatus.UNKNOWN;

	void invalidate(int guard) {
		this.friend = MemberStatus.UNKNOWN;
	}

	void reset(int guard) {
		this.ignored = MemberStatus.UNKNOWN;
	}
}
