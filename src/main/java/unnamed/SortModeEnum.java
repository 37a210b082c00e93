/*
 * Nine constants, FIRST to NINTH, whose ordinals run from 0 to 8.
 */
package unnamed;

public enum SortModeEnum {
	FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH, NINTH;
}
