/*
 * Declares the typed match checks that VarCondition dispatches to, plus two static helpers that
 * need no implementing instance.
 */
package unnamed;

public interface ValueTester
{
	boolean matchInt(int value);

	boolean matchIntPair(int a, int b);

	boolean matchChar(char ch, byte flag);

	/**
	 * True when the lock holds no reference; a null lock throws NullPointerException.
	 */
	static boolean isUnset(RefLock lock)
	{
		return lock.ref == null;
	}

	boolean matchBool(boolean value, int guard);

	boolean matchIntValue(int value);

	boolean matchIntAlt(int value);

	boolean matchIntId(int value);

	boolean matchIntJ(int value);

	boolean matchCharG(char ch);

	boolean matchBoolT(boolean value);

	boolean matchCharI(char ch);

	boolean matchShort(int value, short flag);

	boolean matchCharY(char ch);

	static int compareWith(EntryComparator comparator, Object a, Object b)
	{
		if (comparator == null)
			return comparator.compare(a, a);
		// Both arguments are cast to SortEntry, so anything else throws ClassCastException.
		return comparator.compareEntries((SortEntry) a, (SortEntry) b, -230996376);
	}

	boolean matchCharA(char ch);

	boolean matchBoolK(boolean value);

	boolean matchBoolR(boolean value);

	boolean matchIntM(int value);

	boolean matchKeyCode(int value);
}
