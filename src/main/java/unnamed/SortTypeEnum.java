/*
 * Seven constants, FIRST to SEVENTH, whose ordinals run from 0 to 6.
 */
package unnamed;

public enum SortTypeEnum {
	FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH;
}
