/*
 * Checks group permissions against a bit mask.
 */
package unnamed;

public class PermissionChecker {

	// A group is permitted when its bit is set in the mask.
	static boolean isPermitted(int group, int mask, byte guard) {
		// For example, group 3 with mask 0b1000 is permitted. Groups past 31 wrap, because Java
		// int shifts use only the low five bits.
		return (mask & 1 << group) != 0;
	}
}
