/*
 * One immutable field holding the kind, stored after multiplication by a constant.
 */
package unnamed;

/**
 * How a bounded ExpiringCache picks its victim: kind 0 the fewest uses, kind 1 the oldest use.
 */
public class EvictionPolicy {

	final int kind;

	EvictionPolicy(int kind) {
		this.kind = kind * -8644195;
	}
}
