/*
 * Static helpers work on ObjectList values whose elements live in one of three backing arrays,
 * chosen by list.type: int[] for INT, long[] for LONG, and an Object[] for every other type. Most
 * methods first validate the list through Preloader.validate or one of the checker classes. They
 * then clamp or check their index arguments against list.size and branch on the type to work
 * directly on the array from ObjectList.intArray, longArray or objectArray. Helpers that change
 * the length grow the list with ensureCapacity and move the tail with ArrayUtils.copy before they
 * touch list.count or call setSize. Two methods at the end work outside lists: computeFlags picks
 * flags from a resolved definition, and updateLayout moves a SpotAnimation along its path by
 * cycle.
 */
package unnamed;

import java.util.Arrays;

public class ArrayUtil {

	static final int MAX_DEPTH = 5;

	/**
	 * Shared by every call: sortBy and sortAll pass this array in the map's position to
	 * KernelMath.quickSortPairs whenever no map is given.
	 */
	static final int[] scratchInts = new int[5000];

	/**
	 * Always throws, so no instance can be built and every member is used statically.
	 */
	ArrayUtil() throws Throwable {
		throw new Error();
	}

	/**
	 * Writes value into a clamped window of the backing array. A negative start becomes 0, and end
	 * is start + count; end falls back to the list size when count is negative, when the sum
	 * overflows below zero, or when it runs past the size. For size 10, start 3 and count 4 it
	 * fills indices 3 to 6; with count -1 it fills 3 to 9.
	 */
	public static void fillRange(final ObjectList list, final Object value, int start, final int count) {
		Preloader.validate(list, null, true, (short) 13545);
		if (start < 0) {
			start = 0;
		}
		int end = start + count;
		// A start beyond the size still pulls end down to the size, so end falls below start and
		// Arrays.fill throws IllegalArgumentException; for size 10, start 12 and count 1, end
		// becomes 10.
		if (count < 0 || end < 0 || end > list.size(2117912587)) {
			end = list.size(2136874201);
		}
		// For INT and LONG lists, value must be an Integer or a Long respectively; another box
		// fails the cast, and null fails the unboxing with a NullPointerException.
		if (list.type == ValueType.INT) {
			Arrays.fill(ObjectList.intArray(list, 2081615348), start, end, ((Integer) value).intValue());
		} else if (list.type == ValueType.LONG) {
			Arrays.fill(ObjectList.longArray(list, (byte) 6), start, end, ((Long) value).longValue());
		} else {
			Arrays.fill(list.objectArray(-1671068294), start, end, value);
		}
	}

	/**
	 * Orders two lists lexicographically and returns only -1, 0 or 1. The same reference, two
	 * nulls included, gives 0; a null first list sorts before anything and a null second list
	 * after. Pairs are compared over the shorter length, and the first difference decides. For [1,
	 * 2] against [1, 2, 0] no pair differs, so the lengths give -1.
	 */
	public static int compareArrays(final ObjectList list1, final ObjectList list2) {
		if (list2 == list1) {
			return 0;
		}
		if (null == list1) {
			return -1;
		}
		if (list2 == null) {
			return 1;
		}
		final int minLen1 = list1.size(1861423468);
		final int minLen2 = list2.size(1931173650);
		final int pairLen = Math.min(minLen1, minLen2);
		int ordering;
		// Both lists must share the element type; mixed pairs such as INT against LONG, and any
		// type other than INT, LONG or STRING, reach the throw below.
		if (list1.type == ValueType.INT && ValueType.INT == list2.type) {
			final int[] a1 = ObjectList.intArray(list1, 2131865280);
			final int[] a2 = ObjectList.intArray(list2, 2134887163);
			for (int i = 0; i < pairLen; ++i) {
				if (a1[i] < a2[i]) {
					return -1;
				}
				if (a1[i] > a2[i]) {
					return 1;
				}
			}
		} else if (ValueType.LONG == list1.type && list2.type == ValueType.LONG) {
			final long[] a3 = ObjectList.longArray(list1, (byte) 54);
			final long[] a4 = ObjectList.longArray(list2, (byte) 38);
			for (int i = 0; i < pairLen; ++i) {
				if (a3[i] < a4[i]) {
					return -1;
				}
				if (a3[i] > a4[i]) {
					return 1;
				}
			}
		} else {
			if (list1.type != ValueType.STRING || ValueType.STRING != list2.type) {
				throw new RuntimeException();
			}
			final Object[] objs1 = list1.objectArray(-1671068294);
			final Object[] objs2 = list2.objectArray(-1671068294);
			for (int i = 0; i < pairLen; ++i) {
				final String s1 = (String) objs1[i];
				final String s2 = (String) objs2[i];
				// String.compareTo orders by UTF-16 code units, so "Z" sorts before "a"; only the
				// sign of the result is kept.
				ordering = s1.compareTo(s2);
				if (ordering < 0) {
					return -1;
				}
				if (ordering > 0) {
					return 1;
				}
			}
		}
		// Reached only when every compared pair is equal, so the lengths alone decide.
		return (minLen1 < minLen2) ? -1 : ((minLen1 == minLen2) ? 0 : 1);
	}

	/**
	 * Copies between backing arrays chosen by src.type, with no validation of either list. dst
	 * must have the same kind of backing array. System.arraycopy does the bounds checks and
	 * handles overlap within one list as if it copied through a temporary array.
	 */
	static void copyRangeInto(final ObjectList src, final int srcPos, final ObjectList dst, final int dstPos, final int count) {
		if (ValueType.INT == src.type) {
			System.arraycopy(src.intValues, srcPos, dst.intValues, dstPos, count);
		} else if (src.type == ValueType.LONG) {
			System.arraycopy(src.longValues, srcPos, dst.longValues, dstPos, count);
		} else {
			System.arraycopy(src.objectValues, srcPos, dst.objectValues, dstPos, count);
		}
	}

	/**
	 * Returns the first index in [start, end) whose element equals value, or -1. A start below 0
	 * becomes 0, and an end that is negative or past the size becomes the size. For the INT list
	 * [4, 9, 4] with value 4, start 1 and end -1, the search covers indices 1 and 2 and returns 2.
	 */
	public static int indexOf(final ObjectList list, final Object value, int start, int end) {
		if (start < 0) {
			start = 0;
		}
		if (end < 0 || end > list.size(1873091296)) {
			end = list.size(1894503979);
		}
		if (list.type == ValueType.INT) {
			final int[] ints = ObjectList.intArray(list, 2031138003);
			// value is unboxed here, so an INT list needs an Integer; the LONG branch below needs
			// a Long, and an Integer fails that cast.
			final int key = (int) value;
			for (int i = start; i < end; ++i) {
				if (ints[i] == key) {
					return i;
				}
			}
		} else if (list.type == ValueType.LONG) {
			final long[] longs = ObjectList.longArray(list, (byte) 67);
			final long key2 = (long) value;
			for (int i = start; i < end; ++i) {
				if (longs[i] == key2) {
					return i;
				}
			}
		} else {
			final Object[] objs = list.objectArray(-1671068294);
			for (int i = start; i < end; ++i) {
				// Identity is tested first, so a null value matches null slots; a non-null slot
				// compares through its own equals.
				if (value == objs[i] || (null != objs[i] && objs[i].equals(value))) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Same search and clamping as indexOf. A start at or beyond the clamped end skips the loop and
	 * yields -1.
	 */
	public static int indexOfRange(final ObjectList list, final Object value, int start, int end) {
		if (start < 0) {
			start = 0;
		}
		if (end < 0 || end > list.size(1873105328)) {
			end = list.size(2040468560);
		}
		if (list.type == ValueType.INT) {
			final int[] ints = ObjectList.intArray(list, 2080580107);
			final int key = (int) value;
			for (int i = start; i < end; ++i) {
				if (ints[i] == key) {
					return i;
				}
			}
		} else if (list.type == ValueType.LONG) {
			final long[] longs = ObjectList.longArray(list, (byte) 17);
			final long key2 = (long) value;
			for (int i = start; i < end; ++i) {
				if (longs[i] == key2) {
					return i;
				}
			}
		} else {
			final Object[] objs = list.objectArray(-1671068294);
			for (int i = start; i < end; ++i) {
				if (value == objs[i] || (null != objs[i] && objs[i].equals(value))) {
					return i;
				}
			}
		}
		return -1;

	}

	/**
	 * Inserts value at index and shifts the later elements one place toward the end. index may
	 * equal the current length, which appends; any index outside [0, length] throws before the
	 * list changes.
	 */
	public static void insertAt(final ObjectList list, final int index, final Object value) {
		Preloader.validate(list, null, true, (short) 14155);
		if (index < 0 || index > list.count * -519676011) {
			throw new RuntimeException();
		}
		// Room for one more element is secured before the shift, because the copy writes one slot
		// past the current last element.
		list.ensureCapacity(-519676011 * list.count + 1, -923679467);
		// The tail moves before setAt writes the slot; in the other order the new value would be
		// copied over its neighbour. For [a, b, c] and index 1, the copy gives [a, b, b, c] and
		// setAt then gives [a, x, b, c].
		if (index < -519676011 * list.count) {
			ArrayUtils.copy(list, index, list, index + 1, -519676011 * list.count - index, 1666332041);
		}
		list.setAt(index, value, -2115383714);
		// list.count changes only after the element is in place.
		list.count += 1527641021;
	}

	/**
	 * Scans [start, end) from the top down and returns the highest matching index, or -1; clamping
	 * follows indexOf. For [4, 9, 4] with value 4 over the whole list it returns 2 after one
	 * comparison.
	 */
	public static int lastIndexOf(final ObjectList list, final Object value, int start, int end) {
		if (start < 0) {
			start = 0;
		}
		if (end < 0 || end > list.size(2012654926)) {
			end = list.size(1732777955);
		}
		if (ValueType.INT == list.type) {
			final int[] ints = ObjectList.intArray(list, 2075253664);
			final int key = (int) value;
			for (int i = end - 1; i >= start; i--) {
				if (ints[i] == key) {
					return i;
				}
			}
		} else if (list.type == ValueType.LONG) {
			final long[] longs = ObjectList.longArray(list, (byte) 98);
			final long key2 = (long) value;
			for (int i = end - 1; i >= start; i--) {
				if (longs[i] == key2) {
					return i;
				}
			}
		} else {
			final Object[] objs = list.objectArray(-1671068294);
			for (int i = end - 1; i >= start; i--) {
				if (objs[i] == value || (objs[i] != null && objs[i].equals(value))) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Counts the elements in [start, end) that equal value, using the same matching rules as
	 * indexOf; an empty or inverted window returns 0. For [4, 9, 4, 4] with value 4 from index 1
	 * the count is 2.
	 */
	public static int countMatches(final ObjectList list, final Object value, int start, int end) {
		if (start < 0) {
			start = 0;
		}
		if (end < 0 || end > list.size(1818808912)) {
			end = list.size(2072009917);
		}
		int counter = 0;
		if (list.type == ValueType.INT) {
			final int[] ints = ObjectList.intArray(list, 2089740203);
			final int key = (int) value;
			for (int i = start; i < end; ++i) {
				if (ints[i] == key) {
					++counter;
				}
			}
		} else if (list.type == ValueType.LONG) {
			final long[] longs = ObjectList.longArray(list, (byte) -53);
			final long key2 = (long) value;
			for (int i = start; i < end; ++i) {
				if (key2 == longs[i]) {
					++counter;
				}
			}
		} else {
			final Object[] objs = list.objectArray(-1671068294);
			for (int i = start; i < end; ++i) {
				if (objs[i] == value || (objs[i] != null && objs[i].equals(value))) {
					++counter;
				}
			}
		}
		return counter;
	}

	/**
	 * Works like countMatches: it clamps the window, unboxes value for INT and LONG lists, and
	 * counts identity-or-equals matches in object lists. For the STRING list ["a", null, "a"] with
	 * value null, only the null slot matches, so the result is 1.
	 */
	public static int countValue(final ObjectList list, final Object value, int start, int end) {
		if (start < 0) {
			start = 0;
		}
		if (end < 0 || end > list.size(1987062027)) {
			end = list.size(1715014481);
		}
		int counter = 0;
		if (list.type == ValueType.INT) {
			final int[] ints = ObjectList.intArray(list, 2053589383);
			final int key = (int) value;
			for (int i = start; i < end; ++i) {
				if (ints[i] == key) {
					++counter;
				}
			}
		} else if (list.type == ValueType.LONG) {
			final long[] longs = ObjectList.longArray(list, (byte) -86);
			final long key2 = (long) value;
			for (int i = start; i < end; ++i) {
				if (key2 == longs[i]) {
					++counter;
				}
			}
		} else {
			final Object[] objs = list.objectArray(-1671068294);
			for (int i = start; i < end; ++i) {
				if (objs[i] == value || (objs[i] != null && objs[i].equals(value))) {
					++counter;
				}
			}
		}
		return counter;
	}

	/**
	 * Same counting as countMatches. A LONG list needs a Long value even for small numbers: an
	 * Integer 5 fails the cast in the LONG branch instead of matching 5L.
	 */
	public static int countEquals(final ObjectList list, final Object value, int start, int end) {
		if (start < 0) {
			start = 0;
		}
		if (end < 0 || end > list.size(2024121896)) {
			end = list.size(1730494801);
		}
		int counter = 0;
		if (list.type == ValueType.INT) {
			final int[] ints = ObjectList.intArray(list, 2116202017);
			final int key = (int) value;
			for (int i = start; i < end; ++i) {
				if (ints[i] == key) {
					++counter;
				}
			}
		} else if (list.type == ValueType.LONG) {
			final long[] longs = ObjectList.longArray(list, (byte) -106);
			final long key2 = (long) value;
			for (int i = start; i < end; ++i) {
				if (key2 == longs[i]) {
					++counter;
				}
			}
		} else {
			final Object[] objs = list.objectArray(-1671068294);
			for (int i = start; i < end; ++i) {
				if (objs[i] == value || (objs[i] != null && objs[i].equals(value))) {
					++counter;
				}
			}
		}
		return counter;
	}

	public static void removeAt(final ObjectList list, final int index, final Object value) {
		Preloader.validate(list, null, true, (short) 30802);
		if (index < 0 || index > -519676011 * list.count) {
			throw new RuntimeException();
		}
		list.ensureCapacity(-519676011 * list.count + 1, -495237910);
		if (index < -519676011 * list.count) {
			ArrayUtils.copy(list, index, list, index + 1, -519676011 * list.count - index, 1293941714);
		}
		list.setAt(index, value, -2097204631);
		list.count += 1527641021;
	}

	/**
	 * Joins the elements of a STRING list with delim between neighbours, building one char array
	 * of the exact final size. That size is (len - 1) delimiter lengths plus every element length.
	 * For ["ab", "c"] and "," it is 1 + 2 + 1 = 4 chars, giving "ab,c".
	 */
	public static String joinStrings(final ObjectList list, final String delim) {
		ArrayArgChecker.check(list, ValueType.STRING, -1837266073);
		final int len = list.size(2099097925);
		// The cast needs the backing array to be a String[] at run time, not merely an Object[]
		// that holds strings; otherwise it throws ClassCastException.
		final String[] strings = (String[]) list.objectArray(-1671068294);
		// With zero or one element delim is never read, so it may be null in those cases; a single
		// element is returned as the stored String itself.
		if (0 == len) {
			return "";
		}
		if (len == 1) {
			return strings[0];
		}
		final int delimLen = delim.length();
		int totalChars = (len - 1) * delimLen;
		for (int i = 0; i < len; ++i) {
			// A null element throws NullPointerException here, before the char array is allocated.
			totalChars += strings[i].length();
		}
		final char[] chars = new char[totalChars];
		int pos = 0;
		for (int j = 0; j < len; ++j) {
			if (j > 0) {
				delim.getChars(0, delimLen, chars, pos);
				pos += delimLen;
			}
			strings[j].getChars(0, strings[j].length(), chars, pos);
			pos += strings[j].length();
		}
		return new String(chars);
	}

	/**
	 * Same joining as joinStrings. For ["x", "", "y"] with "-" the total is 2 + 1 + 0 + 1 = 4
	 * chars and the result is "x--y", because an empty element still gets a delimiter on each
	 * side.
	 */
	public static String joinWith(final ObjectList list, final String delim) {
		ArrayArgChecker.check(list, ValueType.STRING, -87912940);
		final int len = list.size(2106272404);
		final String[] strings = (String[]) list.objectArray(-1671068294);
		if (0 == len) {
			return "";
		}
		if (len == 1) {
			return strings[0];
		}
		final int delimLen = delim.length();
		int totalChars = (len - 1) * delimLen;
		for (int i = 0; i < len; ++i) {
			totalChars += strings[i].length();
		}
		final char[] chars = new char[totalChars];
		int pos = 0;
		for (int j = 0; j < len; ++j) {
			if (j > 0) {
				delim.getChars(0, delimLen, chars, pos);
				pos += delimLen;
			}
			strings[j].getChars(0, strings[j].length(), chars, pos);
			pos += strings[j].length();
		}
		return new String(chars);
	}

	/**
	 * Removes size elements starting at offset: it moves the tail left and then shrinks the length
	 * with setSize. A size of 0 returns before any bounds check, so even an out-of-range offset is
	 * accepted then. Otherwise offset must lie in [0, length), size must not be negative, and the
	 * span must end within the list.
	 */
	public static void removeRange(final ObjectList list, final int size, final int offset) {
		Preloader.validate(list, null, true, (short) 8516);
		if (size == 0) {
			return;
		}
		if (offset < 0 || offset >= -519676011 * list.count || size < 0 || offset + size > list.count * -519676011) {
			throw new RuntimeException();
		}
		// A tail exists only when the removed span ends before the last element. For length 6,
		// offset 1 and size 2, the 3 elements from index 3 move to index 1 and the length becomes
		// 4; for offset 4 and size 2 nothing moves.
		if (offset < -519676011 * list.count - size) {
			ArrayUtils.copy(list, size + offset, list, offset, -519676011 * list.count - (offset + size), 2052637464);
		}
		list.setSize(list.count * -519676011 - size, (byte) -46);
	}

	/**
	 * Same removal as removeRange. For length 5, offset 0 and size 5 the span covers the whole
	 * list, so no tail is copied and the new length is 0.
	 */
	public static void removeSpan(final ObjectList list, final int size, final int offset) {
		Preloader.validate(list, null, true, (short) 17066);
		if (size == 0) {
			return;
		}
		if (offset < 0 || offset >= list.count * -519676011 || size < 0 || offset + size > list.count * -519676011) {
			throw new RuntimeException();
		}
		if (offset < -519676011 * list.count - size) {
			ArrayUtils.copy(list, size + offset, list, offset, -519676011 * list.count - (offset + size), 1236344741);
		}
		list.setSize(list.count * -519676011 - size, (byte) -21);
	}

	/**
	 * Same clamped fill as fillRange. For size 8, start -3 and count 2, start becomes 0 before end
	 * is computed, so end is 2 and only indices 0 and 1 change.
	 */
	public static void fillValues(final ObjectList list, final Object value, int start, final int count) {
		Preloader.validate(list, null, true, (short) 30617);
		if (start < 0) {
			start = 0;
		}
		int end = start + count;
		if (count < 0 || end < 0 || end > list.size(2085444360)) {
			end = list.size(1764950868);
		}
		if (list.type == ValueType.INT) {
			Arrays.fill(ObjectList.intArray(list, 2112088731), start, end, ((Integer) value).intValue());
		} else if (list.type == ValueType.LONG) {
			Arrays.fill(ObjectList.longArray(list, (byte) 13), start, end, ((Long) value).longValue());
		} else {
			Arrays.fill(list.objectArray(-1671068294), start, end, value);
		}
	}

	/**
	 * Same clamped fill as fillRange; in an object list the same value reference goes into every
	 * slot of the window. With start 5 and count Integer.MAX_VALUE the sum overflows below zero,
	 * so end falls back to the list size.
	 */
	public static void fillWith(final ObjectList list, final Object value, int start, final int count) {
		Preloader.validate(list, null, true, (short) 5150);
		if (start < 0) {
			start = 0;
		}
		int end = start + count;
		if (count < 0 || end < 0 || end > list.size(1773933731)) {
			end = list.size(1765444472);
		}
		if (list.type == ValueType.INT) {
			Arrays.fill(ObjectList.intArray(list, 2060614394), start, end, ((Integer) value).intValue());
		} else if (list.type == ValueType.LONG) {
			Arrays.fill(ObjectList.longArray(list, (byte) -40), start, end, ((Long) value).longValue());
		} else {
			Arrays.fill(list.objectArray(-1671068294), start, end, value);
		}
	}

	/**
	 * Same clamped fill as fillRange. A count of 0 leaves end equal to start, and Arrays.fill then
	 * changes nothing.
	 */
	public static void fillSlice(final ObjectList list, final Object value, int start, final int count) {
		Preloader.validate(list, null, true, (short) 11227);
		if (start < 0) {
			start = 0;
		}
		int end = start + count;
		if (count < 0 || end < 0 || end > list.size(1778450675)) {
			end = list.size(2090888460);
		}
		if (list.type == ValueType.INT) {
			Arrays.fill(ObjectList.intArray(list, 2056827438), start, end, ((Integer) value).intValue());
		} else if (list.type == ValueType.LONG) {
			Arrays.fill(ObjectList.longArray(list, (byte) 70), start, end, ((Long) value).longValue());
		} else {
			Arrays.fill(list.objectArray(-1671068294), start, end, value);
		}
	}

	/**
	 * Writes an arithmetic progression into the clamped window of an INT list: the first slot gets
	 * value and each following slot gets step more. For start 2, count 3, value 5 and step 3,
	 * slots 2, 3 and 4 become 5, 8 and 11. The running value is an int, so it wraps on overflow; a
	 * negative step gives a falling sequence.
	 */
	public static void fillSequence(final ObjectList list, int value, final int step, int start, final int count) {
		ArrayTypeChecker.check(list, ValueType.INT, 649761697);
		if (start < 0) {
			start = 0;
		}
		int end = count + start;
		if (count < 0 || end < 0 || end > list.size(1964806274)) {
			end = list.size(1793699473);
		}
		final int[] ints = ObjectList.intArray(list, 2031785491);
		for (int i = start; i < end; ++i) {
			ints[i] = value;
			value += step;
		}
	}

	/**
	 * Same progression fill as fillSequence. With step 0 every slot in the window gets value, and
	 * a count that runs past the end stops at the list size instead of throwing.
	 */
	public static void fillProgression(final ObjectList list, int value, final int step, int start, final int count) {
		ArrayTypeChecker.check(list, ValueType.INT, -403804291);
		if (start < 0) {
			start = 0;
		}
		int end = count + start;
		if (count < 0 || end < 0 || end > list.size(1874697741)) {
			end = list.size(1945431490);
		}
		final int[] ints = ObjectList.intArray(list, 2104762937);
		for (int i = start; i < end; ++i) {
			ints[i] = value;
			value += step;
		}
	}

	/**
	 * Validates the list, and a list of zero or one element then returns. Otherwise the inclusive
	 * range 0 to size - 1 goes to the reverseRange helper for the list's type: RsaConfig for
	 * int[], LongSorter for long[] and UrlAsset for the object array.
	 */
	public static void sortAscending(final ObjectList list) {
		Preloader.validate(list, null, true, (short) 19530);
		final int size;
		if ((size = list.size(2076954788)) <= 1) {
			return;
		}
		if (list.type == ValueType.INT) {
			RsaConfig.reverseRange(ObjectList.intArray(list, 2045700296), 0, size - 1, (short) -6013);
		} else if (ValueType.LONG == list.type) {
			LongSorter.reverseRange(ObjectList.longArray(list, (byte) -1), 0, size - 1, -1855251067);
		} else {
			UrlAsset.reverseRange(list.objectArray(-1671068294), 0, size - 1, 357539376);
		}
	}

	/**
	 * Same dispatch as sortAscending: size is read once and the inclusive upper bound size - 1 is
	 * handed to the helper.
	 */
	public static void sortNatural(final ObjectList list) {
		Preloader.validate(list, null, true, (short) 28853);
		final int size;
		if ((size = list.size(1795146068)) <= 1) {
			return;
		}
		if (list.type == ValueType.INT) {
			RsaConfig.reverseRange(ObjectList.intArray(list, 2111034030), 0, size - 1, (short) -17811);
		} else if (ValueType.LONG == list.type) {
			LongSorter.reverseRange(ObjectList.longArray(list, (byte) 45), 0, size - 1, -1717348526);
		} else {
			UrlAsset.reverseRange(list.objectArray(-1671068294), 0, size - 1, 1029073488);
		}
	}

	/**
	 * Same dispatch as sortAscending. The early return on a size of 1 or less means the helpers
	 * never get an upper bound below 1.
	 */
	public static void sortOrdered(final ObjectList list) {
		Preloader.validate(list, null, true, (short) 1275);
		final int size;
		if ((size = list.size(1834470216)) <= 1) {
			return;
		}
		if (list.type == ValueType.INT) {
			RsaConfig.reverseRange(ObjectList.intArray(list, 2140899732), 0, size - 1, (short) -21989);
		} else if (ValueType.LONG == list.type) {
			LongSorter.reverseRange(ObjectList.longArray(list, (byte) -53), 0, size - 1, -2133298247);
		} else {
			UrlAsset.reverseRange(list.objectArray(-1671068294), 0, size - 1, -1028447942);
		}
	}

	/**
	 * Calls Preloader.validate with no required type and the flag false, unlike the mutating
	 * helpers above, which pass true.
	 */
	static void checkArray(final ObjectList list) {
		Preloader.validate(list, null, false, (short) 6522);
	}

	/**
	 * Counts matches in the clamped window like countMatches. For the LONG list [7, 7, 7] with
	 * value 7L, start 0 and end 2, the exclusive end means only indices 0 and 1 count, giving 2.
	 */
	public static int countEqualsAll(final ObjectList list, final Object value, int start, int end) {
		if (start < 0) {
			start = 0;
		}
		if (end < 0 || end > list.size(1826157832)) {
			end = list.size(2018653801);
		}
		int counter = 0;
		if (list.type == ValueType.INT) {
			final int[] ints = ObjectList.intArray(list, 2098952182);
			final int key = (int) value;
			for (int i = start; i < end; ++i) {
				if (ints[i] == key) {
					++counter;
				}
			}
		} else if (list.type == ValueType.LONG) {
			final long[] longs = ObjectList.longArray(list, (byte) -16);
			final long key2 = (long) value;
			for (int i = start; i < end; ++i) {
				if (key2 == longs[i]) {
					++counter;
				}
			}
		} else {
			final Object[] objs = list.objectArray(-1671068294);
			for (int i = start; i < end; ++i) {
				if (objs[i] == value || (objs[i] != null && objs[i].equals(value))) {
					++counter;
				}
			}
		}
		return counter;
	}

	/**
	 * Swaps two slots in place. Both indices must lie in [0, size), or the method throws before
	 * touching the array; equal indices return early and leave the list unchanged.
	 */
	public static void swapElements(final ObjectList list, final int i, final int j) {
		Preloader.validate(list, null, true, (short) 32716);
		if (i < 0 || j < 0 || i >= list.size(2057941430) || j >= list.size(1909434501)) {
			throw new RuntimeException();
		}
		if (j == i) {
			return;
		}
		if (ValueType.INT == list.type) {
			final int[] ints = ObjectList.intArray(list, 2140380245);
			final int tmp1 = ints[i];
			ints[i] = ints[j];
			ints[j] = tmp1;
		} else if (ValueType.LONG == list.type) {
			final long[] longs = ObjectList.longArray(list, (byte) -49);
			final long tmp2 = longs[i];
			longs[i] = longs[j];
			longs[j] = tmp2;
		} else {
			final Object[] objs = list.objectArray(-1671068294);
			final Object tmp3 = objs[i];
			objs[i] = objs[j];
			objs[j] = tmp3;
		}
	}

	/**
	 * Same swap as swapElements. For [a, b, c] with i 0 and j 2 the result is [c, b, a]; j 3
	 * throws because 3 is not below the size.
	 */
	public static void swapSlots(final ObjectList list, final int i, final int j) {
		Preloader.validate(list, null, true, (short) 16256);
		if (i < 0 || j < 0 || i >= list.size(2065965445) || j >= list.size(1841397877)) {
			throw new RuntimeException();
		}
		if (j == i) {
			return;
		}
		if (ValueType.INT == list.type) {
			final int[] ints = ObjectList.intArray(list, 2038769344);
			final int tmp1 = ints[i];
			ints[i] = ints[j];
			ints[j] = tmp1;
		} else if (ValueType.LONG == list.type) {
			final long[] longs = ObjectList.longArray(list, (byte) 29);
			final long tmp2 = longs[i];
			longs[i] = longs[j];
			longs[j] = tmp2;
		} else {
			final Object[] objs = list.objectArray(-1671068294);
			final Object tmp3 = objs[i];
			objs[i] = objs[j];
			objs[j] = tmp3;
		}
	}

	/**
	 * Same swap as swapElements. Validation and the bounds test run before the equality shortcut,
	 * so the list is checked even when i equals j.
	 */
	public static void swapPair(final ObjectList list, final int i, final int j) {
		Preloader.validate(list, null, true, (short) 5746);
		if (i < 0 || j < 0 || i >= list.size(2012858888) || j >= list.size(1705457539)) {
			throw new RuntimeException();
		}
		if (j == i) {
			return;
		}
		if (ValueType.INT == list.type) {
			final int[] ints = ObjectList.intArray(list, 2054104959);
			final int tmp1 = ints[i];
			ints[i] = ints[j];
			ints[j] = tmp1;
		} else if (ValueType.LONG == list.type) {
			final long[] longs = ObjectList.longArray(list, (byte) -97);
			final long tmp2 = longs[i];
			longs[i] = longs[j];
			longs[j] = tmp2;
		} else {
			final Object[] objs = list.objectArray(-1671068294);
			final Object tmp3 = objs[i];
			objs[i] = objs[j];
			objs[j] = tmp3;
		}
	}

	/**
	 * Copies count elements from src at srcPos into dst at dstPos, after checking that src is
	 * present and that dst has src's type. A count of -1 means everything from srcPos to the end
	 * of src: for a source of length 8 and srcPos 3 it becomes 5.
	 */
	public static void copyFrom(final ObjectList src, final ObjectList dst, final int srcPos, final int dstPos, int count) {
		ArrayNullChecker.check(src, -1835935661);
		ArrayTypeChecker.check(dst, src.type, -562186181);
		final int srcLen = src.size(1821870520);
		final int dstLen = dst.size(1773476608);
		if (-1 == count) {
			count = src.size(1780844196) - srcPos;
		}
		// Zero elements, or a range copied onto itself, returns before the bounds check, so such
		// calls succeed even with out-of-range positions.
		if (0 == count || (src == dst && dstPos == srcPos)) {
			return;
		}
		// Each range must fit inside its own list: for a dst of length 4, dstPos 2 and count 3 the
		// range ends at 5, past 4, and the call throws.
		if (srcPos < 0 || srcPos + count > srcLen || dstPos < 0 || dstPos + count > dstLen) {
			throw new RuntimeException();
		}
		ArrayUtils.copy(src, srcPos, dst, dstPos, count, 2093927791);
	}

	/**
	 * Same checks and copy as copyFrom. When src and dst are the same list at different positions
	 * the ranges may overlap, and the copy is left to ArrayUtils.copy.
	 */
	public static void copyBetween(final ObjectList src, final ObjectList dst, final int srcPos, final int dstPos, int count) {
		ArrayNullChecker.check(src, -2110309896);
		ArrayTypeChecker.check(dst, src.type, -1641283634);
		final int srcLen = src.size(1726805571);
		final int dstLen = dst.size(1923852174);
		if (-1 == count) {
			count = src.size(2136782442) - srcPos;
		}
		if (0 == count || (src == dst && dstPos == srcPos)) {
			return;
		}
		if (srcPos < 0 || srcPos + count > srcLen || dstPos < 0 || dstPos + count > dstLen) {
			throw new RuntimeException();
		}
		ArrayUtils.copy(src, srcPos, dst, dstPos, count, 1656723950);
	}

	/**
	 * Same as copyFrom. The -1 count is resolved before the zero test, so -1 with srcPos equal to
	 * the source length becomes 0 and the call returns.
	 */
	public static void copyInto(final ObjectList src, final ObjectList dst, final int srcPos, final int dstPos, int count) {
		ArrayNullChecker.check(src, -1947154690);
		ArrayTypeChecker.check(dst, src.type, 1559516147);
		final int srcLen = src.size(2065263258);
		final int dstLen = dst.size(1764484472);
		if (-1 == count) {
			count = src.size(1761188598) - srcPos;
		}
		if (0 == count || (src == dst && dstPos == srcPos)) {
			return;
		}
		if (srcPos < 0 || srcPos + count > srcLen || dstPos < 0 || dstPos + count > dstLen) {
			throw new RuntimeException();
		}
		ArrayUtils.copy(src, srcPos, dst, dstPos, count, 1402979738);
	}

	/**
	 * Same as copyFrom. A negative srcPos with count -1 gives a count larger than the source, and
	 * the bounds check rejects it: for length 4 and srcPos -1, count becomes 5 and the srcPos < 0
	 * test throws.
	 */
	public static void copyAcross(final ObjectList src, final ObjectList dst, final int srcPos, final int dstPos, int count) {
		ArrayNullChecker.check(src, -2143619593);
		ArrayTypeChecker.check(dst, src.type, 179795124);
		final int srcLen = src.size(1814392821);
		final int dstLen = dst.size(1782115826);
		if (-1 == count) {
			count = src.size(2072001061) - srcPos;
		}
		if (0 == count || (src == dst && dstPos == srcPos)) {
			return;
		}
		if (srcPos < 0 || srcPos + count > srcLen || dstPos < 0 || dstPos + count > dstLen) {
			throw new RuntimeException();
		}
		ArrayUtils.copy(src, srcPos, dst, dstPos, count, 1792386408);
	}

	/**
	 * Sorts the list by its own values. When a map is given, the map's backing array goes to a
	 * helper chosen by the pair of list and map types. A null list, or one with at most one
	 * element, returns before any validation. The map must hold at least as many elements as the
	 * list; any map elements beyond size fall outside the range handed to the helper.
	 */
	public static void sortBy(final ObjectList list, final ObjectList map) {
		if (null == list || list.size(2027604819) <= 1) {
			return;
		}
		Preloader.validate(list, null, true, (short) 7869);
		if (map != null) {
			Preloader.validate(map, null, true, (short) 31080);
		}
		final int size = list.size(2123086036);
		if (map != null && map.size(1981986353) < size) {
			throw new RuntimeException();
		}
		if (ValueType.INT == list.type) {
			if (map == null) {
				// With no map, the shared scratchInts array goes in the map's position.
				KernelMath.quickSortPairs(ObjectList.intArray(list, 2125673667), ArrayUtil.scratchInts, 0, size - 1, -1257778455);
			} else if (map.type == ValueType.INT) {
				KernelMath.quickSortPairs(ObjectList.intArray(list, 2057604182), ObjectList.intArray(map, 2063391045), 0, size - 1, -1257778455);
			} else if (ValueType.LONG == map.type) {
				IntLongSorter.sort(ObjectList.intArray(list, 2113639020), ObjectList.longArray(map, (byte) 51), 0, size - 1, -2143500535);
			} else {
				IntObjectSorter.sort(ObjectList.intArray(list, 2112162591), map.objectArray(-1671068294), 0, size - 1, 1735989846);
			}
		} else if (list.type == ValueType.LONG) {
			if (map == null) {
				// Arrays.sort takes an exclusive end, so it gets size, while every other helper in
				// this method gets the inclusive bound size - 1.
				Arrays.sort(ObjectList.longArray(list, (byte) -65), 0, size);
			} else if (map.type == ValueType.INT) {
				IntArrayPairSorter.sort(ObjectList.longArray(list, (byte) -35), ObjectList.intArray(map, 2061520170), 0, size - 1, 667210364);
			} else if (map.type == ValueType.LONG) {
				LongPairSorter.sort(ObjectList.longArray(list, (byte) 6), ObjectList.longArray(map, (byte) -40), 0, size - 1, -640647164);
			} else {
				LongObjectSorter.sort(ObjectList.longArray(list, (byte) 31), map.objectArray(-1671068294), 0, size - 1, -1412230376);
			}
		} else {
			// Only STRING lists reach the object-array helpers; any other non-numeric type throws
			// here.
			if (ValueType.STRING != list.type) {
				throw new RuntimeException();
			}
			if (null == map) {
				// Uses the natural String order, and a null element makes Arrays.sort throw
				// NullPointerException.
				Arrays.sort(list.objectArray(-1671068294), 0, size);
			} else if (ValueType.INT == map.type) {
				AssetLoader.sortWithInts((String[]) list.objectArray(-1671068294), ObjectList.intArray(map, 2053137391), 0, size - 1, 1126570484);
			} else if (map.type == ValueType.LONG) {
				WidgetFactory.sortWithLongs((String[]) list.objectArray(-1671068294), ObjectList.longArray(map, (byte) 26), 0, size - 1, -1908140546);
			} else {
				StringObjectSorter.sort((String[]) list.objectArray(-1671068294), map.objectArray(-1671068294), 0, size - 1, (byte) 48);
			}
		}
	}

	/**
	 * Same raw copy as copyRangeInto. It does no checks of its own, so callers must already have
	 * confirmed the positions and that dst matches src.type.
	 */
	static void copyRangeDirect(final ObjectList src, final int srcPos, final ObjectList dst, final int dstPos, final int count) {
		if (ValueType.INT == src.type) {
			System.arraycopy(src.intValues, srcPos, dst.intValues, dstPos, count);
		} else if (src.type == ValueType.LONG) {
			System.arraycopy(src.longValues, srcPos, dst.longValues, dstPos, count);
		} else {
			System.arraycopy(src.objectValues, srcPos, dst.objectValues, dstPos, count);
		}
	}

	/**
	 * Inserts every element of src into the list at index, shifting the list's tail right by src's
	 * length; index may equal the current length, which appends. src must have the list's type. An
	 * empty src returns after the index check without asking for capacity.
	 */
	public static void insertArray(final ObjectList list, final ObjectList src, final int index) {
		Preloader.validate(list, null, true, (short) 4782);
		ArrayArgChecker.check(src, list.type, -1401531549);
		if (index < 0 || index > list.count * -519676011) {
			throw new RuntimeException();
		}
		if (src.count * -519676011 == 0) {
			return;
		}
		list.ensureCapacity(-519676011 * src.count + -519676011 * list.count, -479120376);
		// The tail moves first, to index plus src's length, so the copy from src cannot overwrite
		// it. For [a, b, c], src [x, y] and index 1, b and c move to 3 and 4, then x and y fill 1
		// and 2, giving [a, x, y, b, c].
		if (index < -519676011 * list.count) {
			ArrayUtils.copy(list, index, list, src.count * -519676011 + index, -519676011 * list.count - index, 1462439208);
		}
		ArrayUtils.copy(src, 0, list, index, -519676011 * src.count, 1648277444);
		// list.count is adjusted from src.count only after both copies have run.
		list.count += src.count * 1;
	}

	/**
	 * A null list, or one with at most one element, returns before validation. Otherwise the
	 * backing array, the current size and the caller's start and end go to the ArrayReverser
	 * method for the list's type; start and end are not checked here.
	 */
	public static void reverseRange(final ObjectList list, final int start, final int end) {
		if (list == null || list.size(2023293896) <= 1) {
			return;
		}
		Preloader.validate(list, null, true, (short) 21787);
		if (ValueType.INT == list.type) {
			ArrayReverser.reverseInts(ObjectList.intArray(list, 2132340588), list.size(1798886262), start, end);
		} else if (list.type == ValueType.LONG) {
			ArrayReverser.reverseLongs(ObjectList.longArray(list, (byte) -67), list.size(1988093568), start, end);
		} else {
			ArrayReverser.reverseObjects(list.objectArray(-1671068294), list.size(1970721795), start, end);
		}
	}

	/**
	 * Sums an INT list in a long, so the total cannot overflow for any list an int index can
	 * reach. Two elements of Integer.MAX_VALUE give 4294967294 instead of wrapping negative, and
	 * an empty list returns 0.
	 */
	public static long sumInts(final ObjectList list) {
		ArrayArgChecker.check(list, ValueType.INT, -1810756621);
		final int[] ints = ObjectList.intArray(list, 2058077119);
		final int count = list.size(2134175168);
		long total = 0L;
		for (int i = 0; i < count; ++i) {
			total += (long) ints[i];
		}
		return total;
	}

	/**
	 * Same summation as sumInts: each element is widened before it is added, so [-1, 1] sums to 0
	 * and [Integer.MIN_VALUE, -1] to -2147483649.
	 */
	public static long sumTotal(final ObjectList list) {
		ArrayArgChecker.check(list, ValueType.INT, -1171323124);
		final int[] ints = ObjectList.intArray(list, 2129251389);
		final int count = list.size(2030140283);
		long total = 0L;
		for (int i = 0; i < count; ++i) {
			total += (long) ints[i];
		}
		return total;
	}

	/**
	 * Same insertion as insertArray. An index equal to the length appends: no tail moves and src
	 * lands at the end, so [a] with src [x, y] and index 1 becomes [a, x, y].
	 */
	public static void insertArrayAt(final ObjectList list, final ObjectList src, final int index) {
		Preloader.validate(list, null, true, (short) 4508);
		ArrayArgChecker.check(src, list.type, -1234686864);
		if (index < 0 || index > -519676011 * list.count) {
			throw new RuntimeException();
		}
		if (src.count * -519676011 == 0) {
			return;
		}
		list.ensureCapacity(-519676011 * src.count + -519676011 * list.count, -947306520);
		if (index < -519676011 * list.count) {
			ArrayUtils.copy(list, index, list, src.count * -519676011 + index, -519676011 * list.count - index, 1725498137);
		}
		ArrayUtils.copy(src, 0, list, index, -519676011 * src.count, 1615011165);
		list.count += src.count * 1;
	}

	/**
	 * Rotates the list in place by three reversals. The amount is reduced modulo the length, and
	 * because Java's remainder keeps the sign, a negative result is raised by the length: for
	 * length 5, amount 7 gives 2 and amount -1 gives 4. Lengths of 0 or 1, and amounts that are
	 * multiples of the length, return with no change.
	 */
	public static void rotateLeft(final ObjectList list, final int amount) {
		Preloader.validate(list, null, true, (short) 2861);
		final int len = list.size(2132045450);
		if (len <= 1) {
			return;
		}
		int magnitude = amount % len;
		if (magnitude == 0) {
			return;
		}
		if (magnitude < 0) {
			magnitude += len;
		}
		// rotation by reversing the whole range and then both parts
		if (ValueType.INT == list.type) {
			// For [a, b, c, d, e] and magnitude 2 the reversals give [e, d, c, b, a], then [d, e,
			// c, b, a], then [d, e, a, b, c]. Each element ends up magnitude places further toward
			// the end, wrapping around.
			final int[] ints = ObjectList.intArray(list, 2108816582);
			RsaConfig.reverseRange(ints, 0, len - 1, (short) -1901);
			RsaConfig.reverseRange(ints, 0, magnitude - 1, (short) -16699);
			RsaConfig.reverseRange(ints, magnitude, len - 1, (short) -12211);
		} else if (list.type == ValueType.LONG) {
			final long[] longs = ObjectList.longArray(list, (byte) 1);
			LongSorter.reverseRange(longs, 0, len - 1, -1871940803);
			LongSorter.reverseRange(longs, 0, magnitude - 1, -1816993561);
			LongSorter.reverseRange(longs, magnitude, len - 1, -1900152310);
		} else {
			final Object[] objs = list.objectArray(-1671068294);
			UrlAsset.reverseRange(objs, 0, len - 1, -1156491979);
			UrlAsset.reverseRange(objs, 0, magnitude - 1, 114990593);
			UrlAsset.reverseRange(objs, magnitude, len - 1, 707095912);
		}
	}

	/**
	 * Same removal as removeRange. For length 4, offset 3 and size 2 the span would end at 5, past
	 * the length, so the call throws and the list is unchanged.
	 */
	public static void removeSpanAt(final ObjectList list, final int size, final int offset) {
		Preloader.validate(list, null, true, (short) 5981);
		if (size == 0) {
			return;
		}
		if (offset < 0 || offset >= list.count * -519676011 || size < 0 || offset + size > list.count * -519676011) {
			throw new RuntimeException();
		}
		if (offset < -519676011 * list.count - size) {
			ArrayUtils.copy(list, size + offset, list, offset, -519676011 * list.count - (offset + size), 1635070094);
		}
		list.setSize(list.count * -519676011 - size, (byte) 110);
	}

	/**
	 * Same joining as joinStrings, with sep between elements. An empty sep adds nothing to the
	 * total, so ["ab", "cd"] becomes "abcd".
	 */
	public static String joinWithSeparator(final ObjectList list, final String sep) {
		ArrayArgChecker.check(list, ValueType.STRING, -1736084018);
		final int len = list.size(2064852062);
		final String[] strings = (String[]) list.objectArray(-1671068294);
		if (0 == len) {
			return "";
		}
		if (len == 1) {
			return strings[0];
		}
		final int delimLen = sep.length();
		int totalChars = (len - 1) * delimLen;
		for (int i = 0; i < len; ++i) {
			totalChars += strings[i].length();
		}
		final char[] chars = new char[totalChars];
		int pos = 0;
		for (int j = 0; j < len; ++j) {
			if (j > 0) {
				sep.getChars(0, delimLen, chars, pos);
				pos += delimLen;
			}
			strings[j].getChars(0, strings[j].length(), chars, pos);
			pos += strings[j].length();
		}
		return new String(chars);
	}

	/**
	 * Returns the index of the largest element, or -1 for an empty list or a type other than INT,
	 * LONG or STRING. The comparison is strict, so ties keep the first index: for [3, 7, 7, 1] the
	 * result is 1.
	 */
	public static int indexOfMax(final ObjectList list) {
		ArrayNullChecker.check(list, -1805260526);
		int i = 0;
		final int len = list.size(1897355020);
		int maxIndex = -1;
		if (ValueType.INT == list.type) {
			final int[] ints = ObjectList.intArray(list, 2104632402);
			for (i = 0; i < len; ++i) {
				if (-1 == maxIndex || ints[i] > ints[maxIndex]) {
					maxIndex = i;
				}
			}
		} else if (list.type == ValueType.LONG) {
			final long[] longs = ObjectList.longArray(list, (byte) 110);
			for (i = 0; i < len; ++i) {
				if (-1 == maxIndex || longs[i] > longs[maxIndex]) {
					maxIndex = i;
				}
			}
		} else if (list.type == ValueType.STRING) {
			String val = null;
			final Object[] objs = list.objectArray(-1671068294);
			for (i = 0; i < len; ++i) {
				final String s = (String) objs[i];
				// The first element is taken without a comparison. After that, null elements are
				// passed over, and a non-null string replaces the current one only when
				// String.compareTo ranks it greater.
				if (-1 == maxIndex || (s != null && s.compareTo(val) > 0)) {
					maxIndex = i;
					val = s;
				}
			}
		}
		return maxIndex;
	}

	/**
	 * Same swap as swapElements. Negative indices throw even when they are equal, because the
	 * bounds test runs before the i == j shortcut.
	 */
	public static void swapIndices(final ObjectList list, final int i, final int j) {
		Preloader.validate(list, null, true, (short) 15175);
		if (i < 0 || j < 0 || i >= list.size(2017088991) || j >= list.size(1980898251)) {
			throw new RuntimeException();
		}
		if (j == i) {
			return;
		}
		if (ValueType.INT == list.type) {
			final int[] ints = ObjectList.intArray(list, 2099033505);
			final int tmp1 = ints[i];
			ints[i] = ints[j];
			ints[j] = tmp1;
		} else if (ValueType.LONG == list.type) {
			final long[] longs = ObjectList.longArray(list, (byte) 44);
			final long tmp2 = longs[i];
			longs[i] = longs[j];
			longs[j] = tmp2;
		} else {
			final Object[] objs = list.objectArray(-1671068294);
			final Object tmp3 = objs[i];
			objs[i] = objs[j];
			objs[j] = tmp3;
		}
	}

	/**
	 * Same dispatch as reverseRange: start and end go to ArrayReverser together with the current
	 * size, and a list of length 0 or 1 returns first.
	 */
	public static void reverseSegment(final ObjectList list, final int start, final int end) {
		if (list == null || list.size(1950054270) <= 1) {
			return;
		}
		Preloader.validate(list, null, true, (short) 28755);
		if (ValueType.INT == list.type) {
			ArrayReverser.reverseInts(ObjectList.intArray(list, 2076210070), list.size(2045069990), start, end);
		} else if (list.type == ValueType.LONG) {
			ArrayReverser.reverseLongs(ObjectList.longArray(list, (byte) -61), list.size(1972207170), start, end);
		} else {
			ArrayReverser.reverseObjects(list.objectArray(-1671068294), list.size(1994674474), start, end);
		}
	}

	/**
	 * Same joining as joinStrings. The full size is computed before any copying: three elements of
	 * length 2 with a 2-char delim need 3*2 + 2*2 = 10 chars, and pos ends at exactly 10.
	 */
	public static String joinWithDelim(final ObjectList list, final String delim) {
		ArrayArgChecker.check(list, ValueType.STRING, 158483173);
		final int len = list.size(1855969652);
		final String[] strings = (String[]) list.objectArray(-1671068294);
		if (0 == len) {
			return "";
		}
		if (len == 1) {
			return strings[0];
		}
		final int delimLen = delim.length();
		int totalChars = (len - 1) * delimLen;
		for (int i = 0; i < len; ++i) {
			totalChars += strings[i].length();
		}
		final char[] chars = new char[totalChars];
		int pos = 0;
		for (int j = 0; j < len; ++j) {
			if (j > 0) {
				delim.getChars(0, delimLen, chars, pos);
				pos += delimLen;
			}
			strings[j].getChars(0, strings[j].length(), chars, pos);
			pos += strings[j].length();
		}
		return new String(chars);
	}

	/**
	 * Same insertion as insertArray, with src placed at index: for [a, b] with src [x] and index 0
	 * the whole existing content moves right by one and the result is [x, a, b].
	 */
	public static void appendArray(final ObjectList list, final ObjectList src, final int index) {
		Preloader.validate(list, null, true, (short) 23764);
		ArrayArgChecker.check(src, list.type, -504047507);
		if (index < 0 || index > list.count * -519676011) {
			throw new RuntimeException();
		}
		if (src.count * -519676011 == 0) {
			return;
		}
		list.ensureCapacity(-519676011 * src.count + -519676011 * list.count, 1235664643);
		if (index < -519676011 * list.count) {
			ArrayUtils.copy(list, index, list, src.count * -519676011 + index, -519676011 * list.count - index, 1734203943);
		}
		ArrayUtils.copy(src, 0, list, index, -519676011 * src.count, 1957024596);
		list.count += src.count * 1;
	}

	/**
	 * Same search as indexOfMax. The LONG list [-5, -2, -9] gives 1, and the STRING list ["b",
	 * "c", "a"] also gives 1, because only "c" ranks greater than the first element.
	 */
	public static int maxIndex(final ObjectList list) {
		ArrayNullChecker.check(list, -1790541899);
		int i = 0;
		final int len = list.size(1983728993);
		int maxIndex = -1;
		if (ValueType.INT == list.type) {
			final int[] ints = ObjectList.intArray(list, 2098724788);
			for (i = 0; i < len; ++i) {
				if (-1 == maxIndex || ints[i] > ints[maxIndex]) {
					maxIndex = i;
				}
			}
		} else if (list.type == ValueType.LONG) {
			final long[] longs = ObjectList.longArray(list, (byte) 9);
			for (i = 0; i < len; ++i) {
				if (-1 == maxIndex || longs[i] > longs[maxIndex]) {
					maxIndex = i;
				}
			}
		} else if (list.type == ValueType.STRING) {
			String val = null;
			final Object[] objs = list.objectArray(-1671068294);
			for (i = 0; i < len; ++i) {
				final String s = (String) objs[i];
				if (-1 == maxIndex || (s != null && s.compareTo(val) > 0)) {
					maxIndex = i;
					val = s;
				}
			}
		}
		return maxIndex;
	}

	/**
	 * Throws for a null list, for a list whose type differs from a non-null type, and, when
	 * checkFlag is set, for a list whose mutable field is false. A null type accepts any element
	 * type. The checks run in that order, so a null list always fails first.
	 */
	static void checkArrayType(final ObjectList list, final ValueType type, final boolean checkFlag) {
		if (list == null) {
			throw new RuntimeException();
		}
		if (null != type && type != list.type) {
			throw new RuntimeException();
		}
		if (checkFlag && !list.mutable) {
			throw new RuntimeException();
		}
	}

	/**
	 * Same removal as removeRange. A negative size fails the size check, while size 0 returns at
	 * once. For length 3, offset 1 and size 1, the last element moves to index 1 and the length
	 * becomes 2.
	 */
	public static void removeRangeAt(final ObjectList list, final int size, final int offset) {
		Preloader.validate(list, null, true, (short) 27327);
		if (size == 0) {
			return;
		}
		if (offset < 0 || offset >= -519676011 * list.count || size < 0 || offset + size > list.count * -519676011) {
			throw new RuntimeException();
		}
		if (offset < -519676011 * list.count - size) {
			ArrayUtils.copy(list, size + offset, list, offset, -519676011 * list.count - (offset + size), 1503675835);
		}
		list.setSize(list.count * -519676011 - size, (byte) -4);
	}

	/**
	 * Same insertion as insertArray. Capacity for the sum of both lengths is requested before
	 * anything moves, so neither copy runs past the backing array's end.
	 */
	public static void concatArray(final ObjectList list, final ObjectList src, final int index) {
		Preloader.validate(list, null, true, (short) 32324);
		ArrayArgChecker.check(src, list.type, -186713206);
		if (index < 0 || index > list.count * -519676011) {
			throw new RuntimeException();
		}
		if (src.count * -519676011 == 0) {
			return;
		}
		list.ensureCapacity(-519676011 * src.count + -519676011 * list.count, -1790665877);
		if (index < -519676011 * list.count) {
			ArrayUtils.copy(list, index, list, src.count * -519676011 + index, -519676011 * list.count - index, 1827967625);
		}
		ArrayUtils.copy(src, 0, list, index, -519676011 * src.count, 1601186198);
		list.count += src.count * 1;
	}

	/**
	 * Same dispatch as sortBy: an early return for null or short lists, the check on the map's
	 * length, then a helper picked by the pair of list and map types. A STRING list of length 3
	 * with an INT map of length 2 throws, because the map is shorter.
	 */
	public static void sortAll(final ObjectList list, final ObjectList map) {
		if (null == list || list.size(1886859609) <= 1) {
			return;
		}
		Preloader.validate(list, null, true, (short) 11017);
		if (map != null) {
			Preloader.validate(map, null, true, (short) 2206);
		}
		final int size = list.size(2110799399);
		if (map != null && map.size(1905893017) < size) {
			throw new RuntimeException();
		}
		if (ValueType.INT == list.type) {
			if (map == null) {
				KernelMath.quickSortPairs(ObjectList.intArray(list, 2082646291), ArrayUtil.scratchInts, 0, size - 1, -1257778455);
			} else if (map.type == ValueType.INT) {
				KernelMath.quickSortPairs(ObjectList.intArray(list, 2037218986), ObjectList.intArray(map, 2048901921), 0, size - 1, -1257778455);
			} else if (ValueType.LONG == map.type) {
				IntLongSorter.sort(ObjectList.intArray(list, 2054259661), ObjectList.longArray(map, (byte) -62), 0, size - 1, -2137945372);
			} else {
				IntObjectSorter.sort(ObjectList.intArray(list, 2048495562), map.objectArray(-1671068294), 0, size - 1, 1065725874);
			}
		} else if (list.type == ValueType.LONG) {
			if (map == null) {
				Arrays.sort(ObjectList.longArray(list, (byte) 13), 0, size);
			} else if (map.type == ValueType.INT) {
				IntArrayPairSorter.sort(ObjectList.longArray(list, (byte) -14), ObjectList.intArray(map, 2129985747), 0, size - 1, -489631841);
			} else if (map.type == ValueType.LONG) {
				LongPairSorter.sort(ObjectList.longArray(list, (byte) 20), ObjectList.longArray(map, (byte) 41), 0, size - 1, -1067243279);
			} else {
				LongObjectSorter.sort(ObjectList.longArray(list, (byte) 92), map.objectArray(-1671068294), 0, size - 1, -492902314);
			}
		} else {
			if (ValueType.STRING != list.type) {
				throw new RuntimeException();
			}
			if (null == map) {
				Arrays.sort(list.objectArray(-1671068294), 0, size);
			} else if (ValueType.INT == map.type) {
				AssetLoader.sortWithInts((String[]) list.objectArray(-1671068294), ObjectList.intArray(map, 2062708836), 0, size - 1, -526146339);
			} else if (map.type == ValueType.LONG) {
				WidgetFactory.sortWithLongs((String[]) list.objectArray(-1671068294), ObjectList.longArray(map, (byte) -69), 0, size - 1, -1887246359);
			} else {
				StringObjectSorter.sort((String[]) list.objectArray(-1671068294), map.objectArray(-1671068294), 0, size - 1, (byte) -47);
			}
		}
	}

	/**
	 * Same downward scan as lastIndexOf. With start 2 and end 2 the loop begins at 1, below start,
	 * so nothing is compared and the result is -1.
	 */
	public static int lastIndexOfValue(final ObjectList list, final Object value, int start, int end) {
		if (start < 0) {
			start = 0;
		}
		if (end < 0 || end > list.size(1737903967)) {
			end = list.size(1920722170);
		}
		if (ValueType.INT == list.type) {
			final int[] ints = ObjectList.intArray(list, 2044210056);
			final int key = (int) value;
			for (int i = end - 1; i >= start; --i) {
				if (ints[i] == key) {
					return i;
				}
			}
		} else if (list.type == ValueType.LONG) {
			final long[] longs = ObjectList.longArray(list, (byte) -8);
			final long key2 = (long) value;
			for (int i = end - 1; i >= start; --i) {
				if (longs[i] == key2) {
					return i;
				}
			}
		} else {
			final Object[] objs = list.objectArray(-1671068294);
			for (int i = end - 1; i >= start; --i) {
				if (objs[i] == value || (objs[i] != null && objs[i].equals(value))) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Same call as checkArray: no required type and the flag false.
	 */
	static void checkWritable(final ObjectList list) {
		Preloader.validate(list, null, false, (short) 23048);
	}

	/**
	 * Same insertion as insertAt. An empty list accepts only index 0; there is no tail to move, so
	 * the value goes straight into slot 0.
	 */
	public static void insertElement(final ObjectList list, final int i, final Object obj) {
		Preloader.validate(list, null, true, (short) 652);
		if (i < 0 || i > list.count * -519676011) {
			throw new RuntimeException();
		}
		list.ensureCapacity(-519676011 * list.count + 1, -233028285);
		if (i < -519676011 * list.count) {
			ArrayUtils.copy(list, i, list, i + 1, -519676011 * list.count - i, 1626869166);
		}
		list.setAt(i, obj, -2062740073);
		list.count += 1527641021;
	}

	/**
	 * Same three checks as checkArrayType: presence, an optional type match, and mutable when
	 * checkFlag is true. A null type with checkFlag false tests only that the list exists.
	 */
	static void checkValid(final ObjectList list, final ValueType type, final boolean checkFlag) {
		if (list == null) {
			throw new RuntimeException();
		}
		if (null != type && type != list.type) {
			throw new RuntimeException();
		}
		if (checkFlag && !list.mutable) {
			throw new RuntimeException();
		}
	}

	/**
	 * Same checks as checkArrayType. For an immutable INT list, type INT with checkFlag false
	 * passes, while checkFlag true throws.
	 */
	static void checkFlagged(final ObjectList list, final ValueType type, final boolean checkFlag) {
		if (list == null) {
			throw new RuntimeException();
		}
		if (null != type && type != list.type) {
			throw new RuntimeException();
		}
		if (checkFlag && !list.mutable) {
			throw new RuntimeException();
		}
	}

	/**
	 * Same search as indexOfMax. For the INT list [Integer.MIN_VALUE] the first element is taken
	 * without comparison, so the result is 0.
	 */
	public static int findLargest(final ObjectList list) {
		ArrayNullChecker.check(list, -1812634814);
		int i = 0;
		final int len = list.size(1985121030);
		int maxIndex = -1;
		if (ValueType.INT == list.type) {
			final int[] ints = ObjectList.intArray(list, 2062507962);
			for (i = 0; i < len; ++i) {
				if (-1 == maxIndex || ints[i] > ints[maxIndex]) {
					maxIndex = i;
				}
			}
		} else if (list.type == ValueType.LONG) {
			final long[] longs = ObjectList.longArray(list, (byte) -67);
			for (i = 0; i < len; ++i) {
				if (-1 == maxIndex || longs[i] > longs[maxIndex]) {
					maxIndex = i;
				}
			}
		} else if (list.type == ValueType.STRING) {
			String val = null;
			final Object[] objs = list.objectArray(-1671068294);
			for (i = 0; i < len; ++i) {
				final String s = (String) objs[i];
				if (-1 == maxIndex || (s != null && s.compareTo(val) > 0)) {
					maxIndex = i;
					val = s;
				}
			}
		}
		return maxIndex;
	}

	/**
	 * Same checks as checkArrayType. When the type differs and the list is also immutable, the
	 * type test throws first.
	 */
	static void checkSafe(final ObjectList list, final ValueType type, final boolean checkFlag) {
		if (list == null) {
			throw new RuntimeException();
		}
		if (null != type && type != list.type) {
			throw new RuntimeException();
		}
		if (checkFlag && !list.mutable) {
			throw new RuntimeException();
		}
	}

	/**
	 * Passes the required type with the flag false, whereas requireAccess and the other require
	 * methods below pass true.
	 */
	static void checkAccessRead(final ObjectList list, final ValueType type) {
		Preloader.validate(list, type, false, (short) 6785);
	}

	static void checkAccessWrite(final ObjectList list, final ValueType type) {
		Preloader.validate(list, type, false, (short) 32636);
	}

	/**
	 * Treats an INT list as consecutive segment lengths and returns the index of the segment that
	 * holds position value, or -1 when value is negative or lies past the sum. For lengths [3, 2,
	 * 4] and value 4: 4 is not below 3, so value becomes 1, which is below 2, and the result is 1.
	 * Value 9 outlasts every length and returns -1.
	 */
	public static int findSegment(final ObjectList list, int value) {
		ArrayArgChecker.check(list, ValueType.INT, -1329883888);
		if (value < 0) {
			return -1;
		}
		final int[] ints = ObjectList.intArray(list, 2146545565);
		for (int size = list.size(1961100877), i = 0; i < size; ++i) {
			// value stays at 0 or above at every step, so a segment of length 0 is never returned.
			if (value < ints[i]) {
				return i;
			}
			value -= ints[i];
		}
		return -1;
	}

	/**
	 * Validates with a required type and the flag true; requireWrite, requireRead and requireOwner
	 * below pass the same kind of arguments.
	 */
	static void requireAccess(final ObjectList list, final ValueType type) {
		Preloader.validate(list, type, true, (short) 882);
	}

	static void requireWrite(final ObjectList list, final ValueType type) {
		Preloader.validate(list, type, true, (short) 16646);
	}

	static void requireRead(final ObjectList list, final ValueType type) {
		Preloader.validate(list, type, true, (short) 9618);
	}

	/**
	 * Reverses arr between start and end, both inclusive, by swapping from the two ends inward.
	 * For [1, 2, 3, 4] with 0 and 3 the swaps are 1 with 4 and then 2 with 3. A start at or past
	 * end does nothing, and the indices are not checked.
	 */
	static void reverseLongRange(final long[] arr, int start, int end) {
		while (start < end) {
			final long tmp = arr[start];
			arr[start] = arr[end];
			arr[end] = tmp;
			++start;
			--end;
		}
	}

	/**
	 * Same inclusive reversal as reverseLongRange. With an odd span such as 1 to 3, the middle
	 * element at index 2 stays where it is.
	 */
	static void reverseLongSpan(final long[] arr, int start, int end) {
		while (start < end) {
			final long tmp = arr[start];
			arr[start] = arr[end];
			arr[end] = tmp;
			++start;
			--end;
		}
	}

	/**
	 * Same inclusive reversal as reverseLongRange; start 0 and end 0 leave the array unchanged.
	 */
	static void reverseLongSlice(final long[] arr, int start, int end) {
		while (start < end) {
			final long tmp = arr[start];
			arr[start] = arr[end];
			arr[end] = tmp;
			++start;
			--end;
		}
	}

	/**
	 * Reverses object references between start and end inclusive, swapping inward; the references
	 * themselves move, so the same objects end up in mirrored slots.
	 */
	static void reverseObjectRange(final Object[] arr, int start, int end) {
		while (start < end) {
			final Object tmp = arr[start];
			arr[start] = arr[end];
			arr[end] = tmp;
			++start;
			--end;
		}
	}

	/**
	 * Same inclusive reversal as reverseObjectRange. For [a, b, c, d, e] with 1 and 3 the result
	 * is [a, d, c, b, e].
	 */
	static void reverseObjectSpan(final Object[] arr, int start, int end) {
		while (start < end) {
			final Object tmp = arr[start];
			arr[start] = arr[end];
			arr[end] = tmp;
			++start;
			--end;
		}
	}

	/**
	 * Same ordering as compareArrays, with the first argument on the left even though it is named
	 * list2: a null first argument gives -1 and a null second gives 1. For the INT lists [2] and
	 * [1, 5] the first pair decides, 2 > 1, so the result is 1.
	 */
	public static int compareArraysAlt(final ObjectList list2, final ObjectList list1) {
		if (list1 == list2) {
			return 0;
		}
		if (null == list2) {
			return -1;
		}
		if (list1 == null) {
			return 1;
		}
		final int minLen1 = list2.size(1730746751);
		final int minLen2 = list1.size(2089348788);
		final int pairLen = Math.min(minLen1, minLen2);
		int ordering;
		if (list2.type == ValueType.INT && ValueType.INT == list1.type) {
			final int[] a1 = ObjectList.intArray(list2, 2071392679);
			final int[] a2 = ObjectList.intArray(list1, 2138648785);
			for (int i = 0; i < pairLen; ++i) {
				if (a1[i] < a2[i]) {
					return -1;
				}
				if (a1[i] > a2[i]) {
					return 1;
				}
			}
		} else if (ValueType.LONG == list2.type && list1.type == ValueType.LONG) {
			final long[] a3 = ObjectList.longArray(list2, (byte) -82);
			final long[] a4 = ObjectList.longArray(list1, (byte) 67);
			for (int i = 0; i < pairLen; ++i) {
				if (a3[i] < a4[i]) {
					return -1;
				}
				if (a3[i] > a4[i]) {
					return 1;
				}
			}
		} else {
			if (list2.type != ValueType.STRING || ValueType.STRING != list1.type) {
				throw new RuntimeException();
			}
			final Object[] objs1 = list2.objectArray(-1671068294);
			final Object[] objs2 = list1.objectArray(-1671068294);
			for (int i = 0; i < pairLen; ++i) {
				final String s1 = (String) objs1[i];
				final String s2 = (String) objs2[i];
				ordering = s1.compareTo(s2);
				if (ordering < 0) {
					return -1;
				}
				if (ordering > 0) {
					return 1;
				}
			}
		}
		return (minLen1 < minLen2) ? -1 : ((minLen1 == minLen2) ? 0 : 1);
	}

	/**
	 * Same raw copy as copyRangeInto. The element type comes from src alone and positions are not
	 * checked here, so an out-of-range count surfaces as the IndexOutOfBoundsException from
	 * System.arraycopy.
	 */
	static void copyRangeUnchecked(final ObjectList src, final int srcPos, final ObjectList dst, final int dstPos, final int count) {
		if (ValueType.INT == src.type) {
			System.arraycopy(src.intValues, srcPos, dst.intValues, dstPos, count);
		} else if (src.type == ValueType.LONG) {
			System.arraycopy(src.longValues, srcPos, dst.longValues, dstPos, count);
		} else {
			System.arraycopy(src.objectValues, srcPos, dst.objectValues, dstPos, count);
		}
	}

	static void requireOwner(final ObjectList list, final ValueType type) {
		Preloader.validate(list, type, true, (short) 2609);
	}

	/**
	 * Takes the flags from the resolved definition when there is one, otherwise from the chunk's
	 * defaults, and then sets bit 21 (2097152) while client.flagOverride is on. Runtime failures
	 * are rethrown through ErrorWrapper.wrap.
	 */
	static int computeFlags(final ChunkHolder chunk, final int overlay) {
		final int opaque = -2014643701;
		int newOverlay;
		try {
			// The cached definition for chunk.definitionId goes, with chunk.variant, to
			// ObjectLookup.resolve; a null from resolve sends control to the chunk's defaults.
			final ObjectDefinition definition = ObjectLookup.resolve((ObjectDefinition) LruCache.get(client.definitionCache, -1992961173 * chunk.definitionId), -64977777 * chunk.variant, (byte) -93);
			if (null != definition) {
				if (opaque >= -48726226) {
					throw new IllegalStateException();
				}
				newOverlay = definition.flags(-970726199);
			} else {
				newOverlay = chunk.defaultFlags * 596869997;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tf.ov(").append(')').toString());
		}
		// For a flag value of 5 with client.flagOverride on, the result is 5 | 2097152 = 2097157;
		// a value that already has that bit set comes out unchanged.
		final int flags = newOverlay | (client.flagOverride ? 2097152 : 0);
		return flags;
	}

	/**
	 * Decides whether the widget's position should be recomputed this cycle and, if so,
	 * interpolates x and y between its start and end points. On every call it then clears
	 * pathLength and sets orientation and rotation from moveDirection. v must be greater than 2:
	 * every path checks this and throws IllegalStateException otherwise, which the catch wraps
	 * through ErrorWrapper.wrap.
	 */
	static final void updateLayout(final SpotAnimation widget, final byte v) {
		try {
			boolean ok;
			// ok becomes true when the current cycle value equals the end cycle value, and
			// otherwise only when isAnimating reports false.
			if (client.cycle * 939764361 != widget.endCycle * -1709256017) {
				if (v <= 2) {
					throw new IllegalStateException();
				}
				if (widget.isAnimating(1339305972)) {
					ok = false;
				} else {
					if (v <= 2) {
						throw new IllegalStateException();
					}
					ok = true;
				}
			} else {
				ok = true;
			}
			if (!ok) {
				if (v <= 2) {
					throw new IllegalStateException();
				}
				// An animating widget still has its position updated when it has no definition,
				// when Region.isFinished reports true, or when the current frame's length has been
				// used up.
				final Region viewport = widget.animation.definition(-1911394119);
				if (null != viewport) {
					if (v <= 2) {
						throw new IllegalStateException();
					}
					if (!Region.isFinished(viewport, 382464557)) {
						// the current frame has run out its length
						if (widget.animation.frameCycle(-862288814) + 1 > viewport.frameLengths[widget.animation.frame(-2097232936)]) {
							if (v <= 2) {
								throw new IllegalStateException();
							}
							ok = true;
						} else {
							ok = false;
						}
					} else {
						if (v <= 2) {
							throw new IllegalStateException();
						}
						ok = true;
					}
				} else {
					ok = true;
				}
			}
			if (ok) {
				if (v <= 2) {
					throw new IllegalStateException();
				}
				// linear interpolation between start and end position over the move cycles
				final int dTotal = widget.endCycle * -1709256017 - -460383175 * widget.startCycle;
				final int dUsed = client.cycle * 939764361 - widget.startCycle * -460383175;
				// Each endpoint adds the same scaled size term to the scaled start or end
				// coordinate, so all four share one size offset.
				final int leftStart = 997925824 * widget.size + widget.startX * 2006140032;
				final int rightStart = widget.startY * 417966464 + 997925824 * widget.size;
				final int leftEnd = widget.size * 997925824 + widget.endX * -351170432;
				final int rightEnd = -1506738304 * widget.endY + widget.size * 997925824;
				// The weights are the cycles left and the cycles used. With dTotal 10 and dUsed 3,
				// a start of 100 and an end of 200 give (3 * 200 + 100 * 7) / 10 = 130, which is
				// scaled by the constant before it is stored. A dTotal of 0 makes the division
				// throw ArithmeticException, which the catch wraps.
				widget.x = -1582728379 * ((dUsed * leftEnd + leftStart * (dTotal - dUsed)) / dTotal);
				widget.y = 554587263 * (((dTotal - dUsed) * rightStart + dUsed * rightEnd) / dTotal);
			}
			// These three assignments run whether or not the position was updated.
			widget.pathLength = 0;
			widget.orientation = widget.moveDirection * 137788293;
			widget.rotation = widget.orientation * -1298838935;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tf.ig(").append(')').toString());
		}
	}
}
