/*
 * Orders SortableEntry objects by the values their getSortValue returns, compared through
 * ValueComparator.compareValues. When ascending is false the two entries are swapped, which
 * reverses the order. compare casts both arguments, so anything other than a SortableEntry fails
 * with a ClassCastException wrapped by ErrorWrapper. equals and its sibling methods all fall back
 * to Object identity.
 */
package unnamed;

import java.util.Comparator;

public class SortableEntryComparator implements Comparator
{

	/**
	 * Fixed at construction. false gives descending order by swapping the arguments, not by
	 * negating the result.
	 */
	final boolean ascending;

	/**
	 * The guard only matters on the ascending path, where -1 throws. compare passes 46, so it
	 * never trips there.
	 */
	int compareEntries(SortableEntry first, SortableEntry second, byte guard)
	{
		try {
			int result;
			if (this.ascending)
			{
				if (guard == -1)
				{
					throw new IllegalStateException();
				}

				result = ValueComparator.compareValues(first.getSortValue((byte) -74), second.getSortValue((byte) 12), (short) 13627);
			} else
			{
				result = ValueComparator.compareValues(second.getSortValue((byte) -58), first.getSortValue((byte) -94), (short) 3999);
			}

			return result;
		} catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "wl.al(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second)
	{
		try {
			return this.compareEntries((SortableEntry) first, (SortableEntry) second, (byte) 46);
		} catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "wl.compare(" + ')');
		}
	}

	/**
	 * Gives the same ordering as compareEntries with no guard and no exception wrapping.
	 * compareEntriesPlain below is the same again.
	 */
	int compareEntriesAlt(SortableEntry first, SortableEntry second)
	{
		return this.ascending ? ValueComparator.compareValues(first.getSortValue((byte) -106), second.getSortValue((byte) 12), (short) -23325) : ValueComparator.compareValues(second.getSortValue((byte) -10), first.getSortValue((byte) 8), (short) -9745);
	}

	@Override
	public boolean equals(Object other)
	{
		try {
			// Object.equals is identity, so two comparators with the same direction are still not
			// equal.
			return super.equals(other);
		} catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "wl.equals(" + ')');
		}
	}

	public int compareObjects(Object first, Object second)
	{
		return this.compareEntries((SortableEntry) first, (SortableEntry) second, (byte) -63);
	}

	public boolean equalsIdentity(Object other)
	{
		return super.equals(other);
	}

	public boolean equalsSuper(Object other)
	{
		return super.equals(other);
	}

	public boolean equalsDefault(Object other)
	{
		return super.equals(other);
	}

	public boolean equalsBase(Object other)
	{
		return super.equals(other);
	}

	public int compareObjectsAlt(Object first, Object second)
	{
		return this.compareEntries((SortableEntry) first, (SortableEntry) second, (byte) -3);
	}

	public SortableEntryComparator(boolean ascending)
	{
		this.ascending = ascending;
	}

	int compareEntriesPlain(SortableEntry first, SortableEntry second)
	{
		return this.ascending ? ValueComparator.compareValues(first.getSortValue((byte) 4), second.getSortValue((byte) -125), (short) -7902) : ValueComparator.compareValues(second.getSortValue((byte) -69), first.getSortValue((byte) -30), (short) 7943);
	}
}
