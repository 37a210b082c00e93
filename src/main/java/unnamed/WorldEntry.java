/*
 * Holds one entry of the world list as a RuneLite World, plus the static array of every loaded
 * entry and the settings used to sort it. Loading works by polling. The first call starts a
 * download into TimeState.pending. Later calls return false until that download is ready. The
 * ready call then parses the bytes into worlds, sorts them by sortColumns and sortOrders, and
 * clears pending. setSortKey moves one column to the front of that priority list and re-sorts. The
 * quick-sort and partition methods reorder the shared worlds array in place, recursing through
 * ArrayCodec and WorldSorter. The firstWorld methods reset a shared cursor that nextWorld
 * advances. The flag tests AND one ModifierFlag id against the mask.
 */
package unnamed;

import java.net.URL;
import java.util.EnumSet;

import net.runelite.api.World;
import net.runelite.api.WorldType;
import net.runelite.api.events.WorldListLoad;

public class WorldEntry implements World
{
	/**
	 * Bit set of world type flags from the downloaded list. The flag-test methods AND a
	 * ModifierFlag id against a value computed from it.
	 */
	int mask;
	/**
	 * Key numbers 1, 2 and 3 pick player count, location and activity in the compareWorldsByKey
	 * family. Keys 4 to 7 test type flags, and any other key falls back to id.
	 */
	static final int SORT_LOCATION = 2;
	static final int SORT_PLAYER_COUNT = 1;
	// sort direction for each entry of sortColumns
	static int[] sortOrders = new int[]{1, 1, 1, 1};
	/**
	 * Number of entries announced by the last parsed list; nextWorld stops handing out entries
	 * when cursor reaches it.
	 */
	static int worldCount = 0;
	/**
	 * Because this is static, every caller shares one iteration position; the firstWorld methods
	 * set it to zero.
	 */
	static int cursor = 0;
	String activity;
	// sort keys in priority order
	static int[] sortColumns = new int[]{0, 1, 2, 3};
	int id;
	int location;
	/**
	 * Holds every entry from the last parsed list and is replaced by a new array on each load. The
	 * sort methods reorder it in place, so an entry's slot changes after any sort. It stays null
	 * until the first load gets as far as parsing.
	 */
	static WorldEntry[] worlds;
	String address;
	public static final int FLAG_BIT = 256;
	static final int SORT_ACTIVITY = 3;
	/**
	 * Position of the entry in the list as downloaded. partitionWorlds sorts by it for column 2,
	 * which brings back download order.
	 */
	int index;
	int playerCount;
	String name;

	/**
	 * Returns negative, zero or positive to order two worlds by one key. Quick sort then applies
	 * the descending flag a second time by negating the result.
	 */
	static int compareWorldsByKey(WorldEntry first, WorldEntry second, int sortKey, boolean descending)
	{
		if (1 == sortKey)
		{
			int firstValue = first.playerCount * -1174256407;
			int secondValue = second.playerCount * -387466825;

			if (!descending)
			{
				if (-1 == firstValue)
				{
					firstValue = 2001;
				}

				if (secondValue == -1)
				{
					secondValue = -1306592753;
				}
			}

			return firstValue - secondValue;
		}
		else if (sortKey == 2)
		{
			return first.location * 488787195 - second.location * 826586718;
		}
		else if (sortKey == 3)
		{
			// A "-" activity counts as none and sorts after any named activity. For example, first
			// "-" and second named gives 1 when ascending, so first goes later. When descending it
			// gives -1, which the quick sort negates back to 1, so "-" stays last either way.
			if (first.activity.equals("-"))
			{
				if (second.activity.equals("-"))
				{
					return 0;
				}
				else
				{
					return descending ? -1 : 1;
				}
			}
			else
			{
				if (second.activity.equals("-"))
				{
					return descending ? 1 : -1;
				}
			}

			// Two named activities compare by String.compareTo, which orders by UTF-16 code units,
			// so upper-case letters sort before lower-case ones.
			return first.activity.compareTo(second.activity);
		}
		else if (4 == sortKey)
		{
			// Flag keys return 1 when only the first world has the flag, -1 when only the second
			// has it, and 0 otherwise, so flagged worlds follow unflagged ones when ascending. The
			// guard values passed here all exceed hasFlag8's threshold.
			return first.hasFlag8(1078575875) ? (second.hasFlag8(2082232645) ? 0 : 1) : (second.hasFlag8(1748263653) ? -1 : 0);
		}
		else if (sortKey == 5)
		{
			return first.hasFlag2((short) 3751) ? (second.hasFlag2((short) 10677) ? 0 : 1) : (second.hasFlag2((short) -13551) ? -1 : 0);
		}
		else if (sortKey == 6)
		{
			return first.hasFlag4D(-1565872791) ? (second.hasFlag4D(-2057697388) ? 0 : 1) : (second.hasFlag4D(-1834540325) ? -1 : 0);
		}
		else if (7 == sortKey)
		{
			return isFlag1Set(first, (byte) -41) ? (isFlag1Set(second, (byte) -69) ? 0 : 1) : (isFlag1Set(second, (byte) -5) ? -1 : 0);
		}
		else
		{
			// Any other key, including 0, orders by the difference of the two ids.
			return first.id * -1547462359 - second.id * 1429075557;
		}
	}

	/**
	 * getTypes reads through this getter and setTypes writes through setMask, so code outside the
	 * flag tests should use these accessors rather than the raw field.
	 */
	public int getMask()
	{
		return mask * -560888867;
	}

	/**
	 * Every field keeps its default until a load fills it in. An entry whose activity is still
	 * null throws NullPointerException when compared by key 3.
	 */
	WorldEntry()
	{
	}

	/**
	 * Uses the same key scheme as compareWorldsByKey: "-" activities sort last, flag keys put
	 * flagged worlds after unflagged ones, and the fallback uses ids.
	 */
	static int compareWorldsByKeyB(WorldEntry first, WorldEntry second, int sortKey, boolean descending)
	{
		if (1 == sortKey)
		{
			int firstValue = first.playerCount * 1467997497;
			int secondValue = second.playerCount * -387466825;

			if (!descending)
			{
				if (-1 == firstValue)
				{
					firstValue = 1708347720;
				}

				if (secondValue == -1)
				{
					secondValue = 1948734164;
				}
			}

			return firstValue - secondValue;
		}
		else if (sortKey == 2)
		{
			return first.location * -440821832 - second.location * 2035366861;
		}
		else if (sortKey == 3)
		{
			if (first.activity.equals("-"))
			{
				if (second.activity.equals("-"))
				{
					return 0;
				}
				else
				{
					return descending ? -1 : 1;
				}
			}
			else
			{
				if (second.activity.equals("-"))
				{
					return descending ? 1 : -1;
				}
			}

			return first.activity.compareTo(second.activity);
		}
		else if (4 == sortKey)
		{
			return first.hasFlag8(2072432743) ? (second.hasFlag8(1299659784) ? 0 : 1) : (second.hasFlag8(1847537696) ? -1 : 0);
		}
		else if (sortKey == 5)
		{
			return first.hasFlag2((short) -4545) ? (second.hasFlag2((short) -16397) ? 0 : 1) : (second.hasFlag2((short) 1196) ? -1 : 0);
		}
		else if (sortKey == 6)
		{
			return first.hasFlag4D(-1858597107) ? (second.hasFlag4D(-1910262741) ? 0 : 1) : (second.hasFlag4D(-1634833166) ? -1 : 0);
		}
		else if (7 == sortKey)
		{
			return isFlag1Set(first, (byte) -28) ? (isFlag1Set(second, (byte) -66) ? 0 : 1) : (isFlag1Set(second, (byte) -17) ? -1 : 0);
		}
		else
		{
			return first.id * -1639067657 - second.id * -1153511746;
		}
	}

	/**
	 * Zeroes the shared cursor so the next nextWorld call starts at slot 0, then returns whatever
	 * LoadAction.pollPooled yields.
	 */
	static WorldEntry firstWorld()
	{
		cursor = 0;
		return LoadAction.pollPooled((byte) 103);
	}

	/**
	 * Tests the FLAG_8 bit of the mask, and returns false whatever the guard when the bit is
	 * clear. When the bit is set, a guard at or below 888945345 throws IllegalStateException. The
	 * catch rewraps that, like any other runtime failure, through ErrorWrapper.
	 */
	boolean hasFlag8(int guard)
	{
		try
		{
			boolean result;
			if ((ModifierFlag.FLAG_8.getId(-1768372368) & mask * -560888867) != 0)
			{
				if (guard <= 888945345)
				{
					throw new IllegalStateException();
				}

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "bg.aa(" + ')');
		}
	}

	/**
	 * Follows the same pattern for FLAG_536870912. A set bit with a guard of zero or less throws
	 * instead of returning true.
	 */
	boolean hasFlag536870912(byte guard)
	{
		try
		{
			boolean result;
			if ((ModifierFlag.FLAG_536870912.getId(-620278592) & mask * -560888867) != 0)
			{
				if (guard <= 0)
				{
					throw new IllegalStateException();
				}

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "bg.ai(" + ')');
		}
	}

	/**
	 * Follows the same pattern for FLAG_33554432, but with a set bit the guard must equal
	 * 2083937041 exactly, or the call throws.
	 */
	boolean hasFlag33554432(int guard)
	{
		try
		{
			boolean result;
			if ((ModifierFlag.FLAG_33554432.getId(-368450453) & mask * -560888867) != 0)
			{
				if (guard != 2083937041)
				{
					throw new IllegalStateException();
				}

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "bg.ak(" + ')');
		}
	}

	/**
	 * Tests FLAG_8 with no guard argument, and a failure in getId propagates without being
	 * wrapped.
	 */
	boolean hasFlag8B()
	{
		return (ModifierFlag.FLAG_8.getId(-975742472) & mask * -560888867) != 0;
	}

	/**
	 * Builds the type set from getMask with RuneLite's WorldType.fromMask, so it reflects the bits
	 * as currently stored.
	 */
	@Override
	public EnumSet getTypes()
	{
		return WorldType.fromMask(getMask());
	}

	/**
	 * Sorts the whole array by a primary key and an optional secondary key through
	 * ArrayCodec.quickSort. It does nothing while worlds is still null.
	 */
	static void sortWorlds(int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending)
	{
		if (null != worlds)
		{
			ArrayCodec.quickSort(0, worlds.length - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte) 20);
		}
	}

	boolean hasFlag65536()
	{
		return (ModifierFlag.FLAG_65536.getId(-1020900731) & mask * -560888867) != 0;
	}

	@Override
	public int getLocation()
	{
		return location * 2035366861;
	}

	/**
	 * Meant to be polled until it returns true. With no request in flight it starts one for
	 * SortableEntry.worldListUrl and returns false. It keeps returning false until that request
	 * reports ready, and the ready call parses and sorts the list. TimeState.pending is a single
	 * static slot, so only one download is tracked at a time.
	 */
	static boolean loadWorlds()
	{
		try
		{
			if (TimeState.pending == null)
			{
				TimeState.pending = AssetLoader.loader.request(new URL(SortableEntry.worldListUrl), 301697495);
				return false;
			}

			if (!TimeState.pending.isReady((byte) 16))
			{
				return false;
			}

			byte[] bytes = PendingAsset.readBytes(TimeState.pending, 1756581844);
			Buffer buffer = new Buffer(bytes);
			// The leading smart value is read only to move past it, and its value is discarded.
			buffer.readSmart((byte) 5);
			worldCount = buffer.readInt(1916998418) * -2098874896;
			worlds = new WorldEntry[-1879435535 * worldCount];

			for (int worldIndex = 0; worldIndex < worldCount * 737215732; ++worldIndex)
			{
				// Each entry is read in stream order: id, mask, address, activity, location,
				// player count. Changing the order of these reads would misalign every field after
				// the first one moved.
				WorldEntry world = worlds[worldIndex] = new WorldEntry();
				world.id = buffer.readInt(1690850917) * -1642280083;
				world.mask = buffer.readSmart((byte) 5) * -700715915;
				world.address = Buffer.readString(buffer, (byte) -25);
				world.activity = Buffer.readString(buffer, (byte) 42);
				world.location = Buffer.readSmartValue(buffer, (byte) 5) * -1307469965;
				world.playerCount = Buffer.readIntValue(buffer, 761106777) * -1692840778;
				// Records the position in the downloaded list before any sort moves the entry.
				world.index = worldIndex * -724672523;
			}

			// Sorts the fresh list at once by the current column priority and directions.
			WorldSorter.sortWorldArray(worlds, 0, worlds.length - 1, sortColumns, sortOrders, (byte) 64);
			// Clearing pending makes the next call start a new download instead of re-reading this
			// one.
			TimeState.pending = null;
			return true;
		}
		catch (Exception e)
		{
			// Any failure, such as a malformed URL or truncated data, is printed and clears
			// pending, so the next call retries with a fresh request. If parsing had already
			// begun, worlds keeps the new, partly filled array with null slots.
			e.printStackTrace();
			TimeState.pending = null;
			return false;
		}
	}

	/**
	 * Runs the same polling, parsing and sorting steps as loadWorlds. Both share
	 * TimeState.pending, so either can finish a request the other started.
	 */
	static boolean loadWorldsB()
	{
		try
		{
			if (TimeState.pending == null)
			{
				TimeState.pending = AssetLoader.loader.request(new URL(SortableEntry.worldListUrl), 301697495);
				return false;
			}

			if (!TimeState.pending.isReady((byte) 16))
			{
				return false;
			}

			byte[] bytes = PendingAsset.readBytes(TimeState.pending, -1003351001);
			Buffer buffer = new Buffer(bytes);
			buffer.readSmart((byte) 5);
			worldCount = buffer.readInt(1509542231) * 703824712;
			worlds = new WorldEntry[-1879435535 * worldCount];

			for (int worldIndex = 0; worldIndex < worldCount * -1879435535; ++worldIndex)
			{
				WorldEntry world = worlds[worldIndex] = new WorldEntry();
				world.id = buffer.readInt(1412123378) * -1642280083;
				world.mask = buffer.readSmart((byte) 5) * 1190720448;
				world.address = Buffer.readString(buffer, (byte) 58);
				world.activity = Buffer.readString(buffer, (byte) 37);
				world.location = Buffer.readSmartValue(buffer, (byte) 5) * 1763718340;
				world.playerCount = Buffer.readIntValue(buffer, 776663311) * 745678739;
				world.index = worldIndex * -724672523;
			}

			WorldSorter.sortWorldArray(worlds, 0, worlds.length - 1, sortColumns, sortOrders, (byte) -45);
			TimeState.pending = null;
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			TimeState.pending = null;
			return false;
		}
	}

	/**
	 * Another copy of the polling loader that shares the same pending slot and the same stream
	 * layout.
	 */
	static boolean loadWorldsC()
	{
		try
		{
			if (TimeState.pending == null)
			{
				TimeState.pending = AssetLoader.loader.request(new URL(SortableEntry.worldListUrl), 301697495);
				return false;
			}

			if (!TimeState.pending.isReady((byte) 16))
			{
				return false;
			}

			byte[] bytes = PendingAsset.readBytes(TimeState.pending, 305432574);
			Buffer buffer = new Buffer(bytes);
			buffer.readSmart((byte) 5);
			worldCount = buffer.readInt(1894962562) * 1259346449;
			worlds = new WorldEntry[-1879435535 * worldCount];

			for (int worldIndex = 0; worldIndex < worldCount * -1879435535; ++worldIndex)
			{
				WorldEntry world = worlds[worldIndex] = new WorldEntry();
				world.id = buffer.readInt(405983937) * -1642280083;
				world.mask = buffer.readSmart((byte) 5) * -700715915;
				world.address = Buffer.readString(buffer, (byte) -106);
				world.activity = Buffer.readString(buffer, (byte) -6);
				world.location = Buffer.readSmartValue(buffer, (byte) 5) * 1613637893;
				world.playerCount = Buffer.readIntValue(buffer, 745373482) * -963283961;
				world.index = worldIndex * -724672523;
			}

			WorldSorter.sortWorldArray(worlds, 0, worlds.length - 1, sortColumns, sortOrders, (byte) -41);
			TimeState.pending = null;
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			TimeState.pending = null;
			return false;
		}
	}

	@Override
	public String getAddress()
	{
		return address;
	}

	@Override
	public void setId(int value)
	{
		id = value * -1642280083;
	}

	/**
	 * Tests FLAG_256 on the given world. With the bit set, a guard of 1 or less throws and is
	 * rewrapped through ErrorWrapper.
	 */
	public static boolean isFlag256Set(WorldEntry world, byte guard)
	{
		if (world == null)
		{
			world.hasFlag256D(guard);
		}

		try
		{
			boolean result;
			if ((ModifierFlag.FLAG_256.getId(695284448) & world.mask * -560888867) != 0)
			{
				if (guard <= 1)
				{
					throw new IllegalStateException();
				}

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "bg.at(" + ')');
		}
	}

	/**
	 * Makes the given column the top sort priority with the given order and keeps the other three
	 * in their old relative order. For example, with columns {0,1,2,3}, setSortKey(2, 0) gives
	 * columns {2,0,1,3}, with order 0 first and the old orders of 0, 1 and 3 after it. The column
	 * must already be one of the four entries; otherwise four copies plus the new one overflow the
	 * four-slot arrays and throw.
	 */
	static void setSortKey(int column, int order)
	{
		int[] newColumns = new int[4];
		int[] newOrders = new int[4];
		newColumns[0] = column;
		newOrders[0] = order;
		int next = 1;

		for (int i = 0; i < 4; ++i)
		{
			if (sortColumns[i] != column)
			{
				newColumns[next] = sortColumns[i];
				newOrders[next] = sortOrders[i];
				++next;
			}
		}

		sortColumns = newColumns;
		sortOrders = newOrders;
		// Re-sorts at once to match the new priority. This needs worlds to be non-null, because
		// worlds.length is read.
		WorldSorter.sortWorldArray(worlds, 0, worlds.length - 1, sortColumns, sortOrders, (byte) 1);
	}

	@Override
	public int getId()
	{
		return id * 1429075557;
	}

	/**
	 * Sorts the slice low..high of worlds in place, Lomuto style, by a primary key and an optional
	 * secondary key.
	 */
	static void quickSortWorlds(int low, int high, int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending)
	{
		if (low < high)
		{
			// The middle element becomes the pivot and is parked at high, so the scan below covers
			// low..high-1.
			int middle = (high + low) / 2;
			int store = low;
			WorldEntry pivot = worlds[middle];
			worlds[middle] = worlds[high];
			worlds[high] = pivot;

			for (int i = low; i < high; ++i)
			{
				WorldEntry current = worlds[i];
				// The descending flag is passed to the comparator and is also applied here by
				// negating a nonzero result.
				int comparison = Comparator2.compare(current, pivot, primaryKey, primaryDescending, 119864443);
				int result;
				if (0 != comparison)
				{
					if (primaryDescending)
					{
						result = -comparison;
					}
					else
					{
						result = comparison;
					}
				}
				else if (secondaryKey == -1)
				{
					// A secondaryKey of -1 means there is no tie-breaker, so ties count as not
					// greater and go left of the pivot.
					result = 0;
				}
				else
				{
					int secondary = Comparator2.compare(current, pivot, secondaryKey, secondaryDescending, 119864443);
					if (secondaryDescending)
					{
						result = -secondary;
					}
					else
					{
						result = secondary;
					}
				}

				// Entries not greater than the pivot are swapped down to store, which then marks
				// the first slot of the greater part. For example, when ascending by players with
				// a pivot of 50, a current count of 30 gives -20, so that entry moves left.
				if (result <= 0)
				{
					WorldEntry swap = worlds[i];
					worlds[i] = worlds[store];
					worlds[store++] = swap;
				}
			}

			// The pivot moves from high into store, its final slot. Each side is then sorted
			// without it through ArrayCodec.quickSort.
			worlds[high] = worlds[store];
			worlds[store] = pivot;
			ArrayCodec.quickSort(low, store - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte) 20);
			ArrayCodec.quickSort(1 + store, high, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte) 20);
		}
	}

	/**
	 * Sorts entries[low..high] in place by up to four prioritized columns using a Hoare partition.
	 * In this routine, column 2 means download index, 1 means player count, 3 means the FLAG_1
	 * bit, and any other column means id.
	 */
	static void partitionWorlds(WorldEntry[] entries, int low, int high, int[] columns, int[] orders)
	{
		if (low < high)
		{
			// Both edges start one step outside the range because each scan moves before it
			// compares.
			int left = low - 1;
			int right = high + 1;
			int middle = (low + high) / 2;
			WorldEntry pivot = entries[middle];
			// The middle element is used as the pivot and swapped to low.
			entries[middle] = entries[low];
			entries[low] = pivot;

			while (left < right)
			{
				boolean scanning = true;

				// move the right edge down while entries sort after the pivot
				do
				{
					--right;
					int column = 0;

					// Columns are tried in priority order, and the first column whose values
					// differ decides the entry. If all four columns are equal, the scan stops.
					while (column < 4)
					{
						int value;
						int pivotValue;

						if (2 == columns[column])
						{
							value = entries[right].index * 2120750173;
							pivotValue = pivot.index * 2120750173;
						}
						else if (columns[column] == 1)
						{
							value = entries[right].playerCount * -387466825;
							pivotValue = pivot.playerCount * -387466825;
							// A -1 player count counts as 2001 only when this column is ascending,
							// so such worlds sort after counts below 2001. For example, counts 5
							// and -1 compare as 5 and 2001.
							if (-1 == value && orders[column] == 1)
							{
								value = 2001;
							}

							if (pivotValue == -1 && orders[column] == 1)
							{
								pivotValue = 2001;
							}
						}
						else if (3 == columns[column])
						{
							value = isFlag1Set(entries[right], (byte) -57) ? 1 : 0;
							pivotValue = isFlag1Set(pivot, (byte) -126) ? 1 : 0;
						}
						else
						{
							value = entries[right].id * 1429075557;
							pivotValue = pivot.id * 1429075557;
						}

						if (value == pivotValue)
						{
							if (column == 3)
							{
								scanning = false;
							}

							++column;
							continue;
						}

						// Order 1 is ascending, so the right scan keeps moving past values above
						// the pivot. Order 0 is descending, so it keeps moving past values below.
						// Any other order value stops the scan at the first column that differs.
						if ((orders[column] != 1 || value <= pivotValue) && (orders[column] != 0 || value >= pivotValue))
						{
							scanning = false;
						}

						break;
					}
				}
				while (scanning);

				scanning = true;

				// move the left edge up while entries sort before the pivot
				do
				{
					++left;
					int column = 0;

					while (column < 4)
					{
						int value;
						int pivotValue;

						if (columns[column] == 2)
						{
							value = entries[left].index * 2120750173;
							pivotValue = pivot.index * 2120750173;
						}
						else if (columns[column] == 1)
						{
							value = entries[left].playerCount * -387466825;
							pivotValue = pivot.playerCount * -387466825;
							if (value == -1 && orders[column] == 1)
							{
								value = 2001;
							}

							if (-1 == pivotValue && orders[column] == 1)
							{
								pivotValue = 2001;
							}
						}
						else if (3 == columns[column])
						{
							value = isFlag1Set(entries[left], (byte) -40) ? 1 : 0;
							pivotValue = isFlag1Set(pivot, (byte) -33) ? 1 : 0;
						}
						else
						{
							value = entries[left].id * 1429075557;
							pivotValue = 1429075557 * pivot.id;
						}

						if (value == pivotValue)
						{
							if (column == 3)
							{
								scanning = false;
							}

							++column;
							continue;
						}

						// This mirrors the right scan: when ascending, the left edge keeps moving
						// past smaller values, and when descending, past larger ones.
						if ((1 != orders[column] || value >= pivotValue) && (orders[column] != 0 || value <= pivotValue))
						{
							scanning = false;
						}

						break;
					}
				}
				while (scanning);

				// Once both scans stop with the edges still apart, the two misplaced entries trade
				// places.
				if (left < right)
				{
					WorldEntry swap = entries[left];
					entries[left] = entries[right];
					entries[right] = swap;
				}
			}

			// The pivot is not set aside in this split, so it can end up in either half. Both
			// halves are sorted again through WorldSorter.sortWorldArray.
			WorldSorter.sortWorldArray(entries, low, right, columns, orders, (byte) -24);
			WorldSorter.sortWorldArray(entries, 1 + right, high, columns, orders, (byte) 55);
		}
	}

	/**
	 * Tests FLAG_536870912 with no guard and no rewrapping of exceptions.
	 */
	boolean hasFlag536870912B()
	{
		return (ModifierFlag.FLAG_536870912.getId(174638595) & mask * -560888867) != 0;
	}

	boolean hasFlag33554432B()
	{
		return (ModifierFlag.FLAG_33554432.getId(-2045973055) & mask * -560888867) != 0;
	}

	/**
	 * Behaves exactly like sortWorlds: it skips a null array and otherwise sorts the full range.
	 */
	static void sortWorldsC(int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending)
	{
		if (null != worlds)
		{
			ArrayCodec.quickSort(0, worlds.length - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte) 20);
		}
	}

	/**
	 * setTypes stores through here, and getMask reads the field back for getTypes and the flag
	 * tests.
	 */
	public void setMask(int value)
	{
		mask = value * -700715915;
	}

	/**
	 * Uses the same Lomuto partition as quickSortWorlds, and its recursion also goes through
	 * ArrayCodec.quickSort.
	 */
	static void quickSortWorldsB(int low, int high, int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending)
	{
		if (low < high)
		{
			int middle = (high + low) / 2;
			int store = low;
			WorldEntry pivot = worlds[middle];
			worlds[middle] = worlds[high];
			worlds[high] = pivot;

			for (int i = low; i < high; ++i)
			{
				WorldEntry current = worlds[i];
				int comparison = Comparator2.compare(current, pivot, primaryKey, primaryDescending, 119864443);
				int result;
				if (0 != comparison)
				{
					if (primaryDescending)
					{
						result = -comparison;
					}
					else
					{
						result = comparison;
					}
				}
				else if (secondaryKey == -1)
				{
					result = 0;
				}
				else
				{
					int secondary = Comparator2.compare(current, pivot, secondaryKey, secondaryDescending, 119864443);
					if (secondaryDescending)
					{
						result = -secondary;
					}
					else
					{
						result = secondary;
					}
				}

				if (result <= 0)
				{
					WorldEntry swap = worlds[i];
					worlds[i] = worlds[store];
					worlds[store++] = swap;
				}
			}

			worlds[high] = worlds[store];
			worlds[store] = pivot;
			ArrayCodec.quickSort(low, store - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte) 20);
			ArrayCodec.quickSort(1 + store, high, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte) 20);
		}
	}

	/**
	 * Another copy of the same in-place partition over the shared array.
	 */
	static void quickSortWorldsC(int low, int high, int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending)
	{
		if (low < high)
		{
			int middle = (high + low) / 2;
			int store = low;
			WorldEntry pivot = worlds[middle];
			worlds[middle] = worlds[high];
			worlds[high] = pivot;

			for (int i = low; i < high; ++i)
			{
				WorldEntry current = worlds[i];
				int comparison = Comparator2.compare(current, pivot, primaryKey, primaryDescending, 119864443);
				int result;
				if (0 != comparison)
				{
					if (primaryDescending)
					{
						result = -comparison;
					}
					else
					{
						result = comparison;
					}
				}
				else if (secondaryKey == -1)
				{
					result = 0;
				}
				else
				{
					int secondary = Comparator2.compare(current, pivot, secondaryKey, secondaryDescending, 119864443);
					if (secondaryDescending)
					{
						result = -secondary;
					}
					else
					{
						result = secondary;
					}
				}

				if (result <= 0)
				{
					WorldEntry swap = worlds[i];
					worlds[i] = worlds[store];
					worlds[store++] = swap;
				}
			}

			worlds[high] = worlds[store];
			worlds[store] = pivot;
			ArrayCodec.quickSort(low, store - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte) 20);
			ArrayCodec.quickSort(1 + store, high, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte) 20);
		}
	}

	@Override
	public void setLocation(int value)
	{
		location = value * 1613637893;
	}

	/**
	 * Another copy of the same in-place partition. It needs worlds to be non-null whenever low <
	 * high.
	 */
	static void quickSortWorldsD(int low, int high, int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending)
	{
		if (low < high)
		{
			int middle = (high + low) / 2;
			int store = low;
			WorldEntry pivot = worlds[middle];
			worlds[middle] = worlds[high];
			worlds[high] = pivot;

			for (int i = low; i < high; ++i)
			{
				WorldEntry current = worlds[i];
				int comparison = Comparator2.compare(current, pivot, primaryKey, primaryDescending, 119864443);
				int result;
				if (0 != comparison)
				{
					if (primaryDescending)
					{
						result = -comparison;
					}
					else
					{
						result = comparison;
					}
				}
				else if (secondaryKey == -1)
				{
					result = 0;
				}
				else
				{
					int secondary = Comparator2.compare(current, pivot, secondaryKey, secondaryDescending, 119864443);
					if (secondaryDescending)
					{
						result = -secondary;
					}
					else
					{
						result = secondary;
					}
				}

				if (result <= 0)
				{
					WorldEntry swap = worlds[i];
					worlds[i] = worlds[store];
					worlds[store++] = swap;
				}
			}

			worlds[high] = worlds[store];
			worlds[store] = pivot;
			ArrayCodec.quickSort(low, store - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte) 20);
			ArrayCodec.quickSort(1 + store, high, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte) 20);
		}
	}

	// posts the load event once the last entry of the client's world list is reached
	public void postWorldListLoad(int unused)
	{
		// Takes the list from the client rather than the static worlds array, so the two may hold
		// different entries.
		WorldEntry[] worldList = ClientApp.client.getWorldList();

		// Nothing is posted for a null or empty list. The identity test limits the post to the
		// entry sitting in the final slot, so it happens at most once per list.
		if (worldList == null || worldList.length <= 0 || worldList[worldList.length - 1] != this)
		{
			return;
		}

		// RuneLite's WorldListLoad event carries the whole list and is posted through the client's
		// event callbacks.
		WorldListLoad load = new WorldListLoad(worldList);
		ClientApp.client.getCallbacks().post(load);
	}

	/**
	 * Uses the same key scheme as compareWorldsByKey. Ties return 0 and differences return signed
	 * results that callers may negate.
	 */
	static int compareWorldsByKeyC(WorldEntry first, WorldEntry second, int sortKey, boolean descending)
	{
		if (1 == sortKey)
		{
			int firstValue = first.playerCount * -387466825;
			int secondValue = second.playerCount * -387466825;

			// Only in ascending order is -1 swapped for 2001, so those worlds come after counts
			// below 2001. In descending order, -1 stays below every non-negative count, and the
			// caller's negation again puts it last. For example, -1 against 5 gives -6, which is
			// negated to 6.
			if (!descending)
			{
				if (-1 == firstValue)
				{
					firstValue = 2001;
				}

				if (secondValue == -1)
				{
					secondValue = 2001;
				}
			}

			return firstValue - secondValue;
		}
		else if (sortKey == 2)
		{
			// Location orders by plain subtraction of the two values.
			return first.location * 2035366861 - second.location * 2035366861;
		}
		else if (sortKey == 3)
		{
			if (first.activity.equals("-"))
			{
				if (second.activity.equals("-"))
				{
					return 0;
				}
				else
				{
					return descending ? -1 : 1;
				}
			}
			else
			{
				if (second.activity.equals("-"))
				{
					return descending ? 1 : -1;
				}
			}

			return first.activity.compareTo(second.activity);
		}
		else if (4 == sortKey)
		{
			return first.hasFlag8(1862121045) ? (second.hasFlag8(1913157781) ? 0 : 1) : (second.hasFlag8(2076519585) ? -1 : 0);
		}
		else if (sortKey == 5)
		{
			return first.hasFlag2((short) -5505) ? (second.hasFlag2((short) 917) ? 0 : 1) : (second.hasFlag2((short) -4413) ? -1 : 0);
		}
		else if (sortKey == 6)
		{
			return first.hasFlag4D(-1846466405) ? (second.hasFlag4D(-1507988162) ? 0 : 1) : (second.hasFlag4D(-1247363013) ? -1 : 0);
		}
		else if (7 == sortKey)
		{
			return isFlag1Set(first, (byte) -50) ? (isFlag1Set(second, (byte) -59) ? 0 : 1) : (isFlag1Set(second, (byte) -113) ? -1 : 0);
		}
		else
		{
			// The fallback key, including 0, orders by the difference of the ids.
			return first.id * 1429075557 - second.id * 1429075557;
		}
	}

	/**
	 * Tests FLAG_134217728 on the given world. With the bit set, a guard at or below 1329450564
	 * throws and is rewrapped.
	 */
	public static boolean isFlag134217728Set(WorldEntry world, int guard)
	{
		if (world == null)
		{
			world.hasFlag134217728D(guard);
		}

		try
		{
			boolean result;
			if ((ModifierFlag.FLAG_134217728.getId(193709175) & world.mask * -560888867) != 0)
			{
				if (guard <= 1329450564)
				{
					throw new IllegalStateException();
				}

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "bg.ax(" + ')');
		}
	}

	boolean hasFlag134217728()
	{
		return (ModifierFlag.FLAG_134217728.getId(40308130) & mask * -199155891) != 0;
	}

	/**
	 * A -1 from the list is returned unchanged; only the comparators and partitionWorlds replace
	 * it with 2001.
	 */
	@Override
	public int getPlayerCount()
	{
		return playerCount * -387466825;
	}

	/**
	 * Gives the same results as compareWorldsByKeyC for every key.
	 */
	static int compareWorldsByKeyD(WorldEntry first, WorldEntry second, int sortKey, boolean descending)
	{
		if (1 == sortKey)
		{
			int firstValue = first.playerCount * -387466825;
			int secondValue = second.playerCount * -387466825;

			if (!descending)
			{
				if (-1 == firstValue)
				{
					firstValue = 2001;
				}

				if (secondValue == -1)
				{
					secondValue = 2001;
				}
			}

			return firstValue - secondValue;
		}
		else if (sortKey == 2)
		{
			return first.location * 2035366861 - second.location * 2035366861;
		}
		else if (sortKey == 3)
		{
			if (first.activity.equals("-"))
			{
				if (second.activity.equals("-"))
				{
					return 0;
				}
				else
				{
					return descending ? -1 : 1;
				}
			}
			else
			{
				if (second.activity.equals("-"))
				{
					return descending ? 1 : -1;
				}
			}

			return first.activity.compareTo(second.activity);
		}
		else if (4 == sortKey)
		{
			return first.hasFlag8(1758005238) ? (second.hasFlag8(1416521103) ? 0 : 1) : (second.hasFlag8(952814705) ? -1 : 0);
		}
		else if (sortKey == 5)
		{
			return first.hasFlag2((short) 19306) ? (second.hasFlag2((short) 5029) ? 0 : 1) : (second.hasFlag2((short) -17625) ? -1 : 0);
		}
		else if (sortKey == 6)
		{
			return first.hasFlag4D(-1829633995) ? (second.hasFlag4D(-1726527428) ? 0 : 1) : (second.hasFlag4D(-1622294402) ? -1 : 0);
		}
		else if (7 == sortKey)
		{
			return isFlag1Set(first, (byte) -121) ? (isFlag1Set(second, (byte) -82) ? 0 : 1) : (isFlag1Set(second, (byte) -92) ? -1 : 0);
		}
		else
		{
			return first.id * 1429075557 - second.id * 1429075557;
		}
	}

	/**
	 * Like firstWorld, this resets the shared cursor before polling LoadAction.
	 */
	static WorldEntry firstWorldB()
	{
		cursor = 0;
		return LoadAction.pollPooled((byte) 92);
	}

	static void sortWorldsB(int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending)
	{
		if (null != worlds)
		{
			ArrayCodec.quickSort(0, worlds.length - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte) 20);
		}
	}

	/**
	 * Another cursor reset followed by LoadAction.pollPooled.
	 */
	static WorldEntry firstWorldC()
	{
		cursor = 0;
		return LoadAction.pollPooled((byte) 65);
	}

	boolean hasFlag1()
	{
		return (ModifierFlag.FLAG_1.getId(-2010754689) & mask * -1337604966) != 0;
	}

	/**
	 * Throws only when FLAG_2 is set and the guard equals 223, and none of the comparators here
	 * pass 223.
	 */
	boolean hasFlag2(short guard)
	{
		try
		{
			boolean result;
			if ((ModifierFlag.FLAG_2.getId(335961551) & mask * -560888867) != 0)
			{
				if (guard == 223)
				{
					throw new IllegalStateException();
				}

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "bg.ag(" + ')');
		}
	}

	@Override
	public void setAddress(String address)
	{
		this.address = address;
	}

	// returns the next loaded world, or null once all have been visited
	static WorldEntry nextWorld()
	{
		// The cursor advances before the array is indexed, so the entry returned is at the
		// position held before this call.
		if (cursor * 116227959 < worldCount * -1879435535)
		{
			return worlds[(cursor += 1808861767) * 116227959 - 1];
		}
		else
		{
			return null;
		}
	}

	boolean hasFlag1073741824()
	{
		return (ModifierFlag.FLAG_1073741824.getId(385960501) & mask * -560888867) != 0;
	}

	public static boolean isFlag8Set(WorldEntry world)
	{
		if (world == null)
		{
			return world.hasFlag1();
		}
		else
		{
			return (ModifierFlag.FLAG_8.getId(13031344) & world.mask * -560888867) != 0;
		}
	}

	/**
	 * Does the same reordering as setSortKey and has the same precondition that the column is one
	 * of the four current entries.
	 */
	static void setSortKeyB(int column, int order)
	{
		int[] newColumns = new int[4];
		int[] newOrders = new int[4];
		newColumns[0] = column;
		newOrders[0] = order;
		int next = 1;

		for (int i = 0; i < 4; ++i)
		{
			if (sortColumns[i] != column)
			{
				newColumns[next] = sortColumns[i];
				newOrders[next] = sortOrders[i];
				++next;
			}
		}

		sortColumns = newColumns;
		sortOrders = newOrders;
		WorldSorter.sortWorldArray(worlds, 0, worlds.length - 1, sortColumns, sortOrders, (byte) -51);
	}

	boolean hasFlag1B()
	{
		return (ModifierFlag.FLAG_1.getId(4093978) & mask * -560888867) != 0;
	}

	boolean hasFlag33554432C()
	{
		return (ModifierFlag.FLAG_33554432.getId(-410305764) & mask * -560888867) != 0;
	}

	/**
	 * With FLAG_65536 set, any negative guard throws and is rewrapped; otherwise the method
	 * returns the bit test.
	 */
	boolean hasFlag65536B(byte guard)
	{
		try
		{
			boolean result;
			if ((ModifierFlag.FLAG_65536.getId(-1572177484) & mask * -560888867) != 0)
			{
				if (guard <= -1)
				{
					throw new IllegalStateException();
				}

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "bg.aj(" + ')');
		}
	}

	boolean hasFlag65536C()
	{
		return (ModifierFlag.FLAG_65536.getId(-1634289815) & mask * -560888867) != 0;
	}

	boolean hasFlag65536D()
	{
		return (ModifierFlag.FLAG_65536.getId(-1655964928) & mask * 2056006915) != 0;
	}

	boolean hasFlag4()
	{
		return (ModifierFlag.FLAG_4.getId(876597939) & mask * -560888867) != 0;
	}

	/**
	 * Sorts the whole array the same way as sortWorlds and does nothing while worlds is null.
	 */
	static void sortWorldsD(int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending)
	{
		if (null != worlds)
		{
			ArrayCodec.quickSort(0, worlds.length - 1, primaryKey, primaryDescending, secondaryKey, secondaryDescending, (byte) 20);
		}
	}

	boolean hasFlag4B()
	{
		return (ModifierFlag.FLAG_4.getId(-168685079) & mask * -560888867) != 0;
	}

	boolean hasFlag4C()
	{
		return (ModifierFlag.FLAG_4.getId(-1819396034) & mask * -560888867) != 0;
	}

	boolean hasFlag8C()
	{
		return (ModifierFlag.FLAG_8.getId(-1106552032) & mask * -560888867) != 0;
	}

	/**
	 * Converts the set to bits with WorldType.toMask and stores them via setMask rather than
	 * writing the field directly.
	 */
	@Override
	public void setTypes(EnumSet types)
	{
		setMask(WorldType.toMask(types));
	}

	boolean hasFlag8D()
	{
		return (ModifierFlag.FLAG_8.getId(-1878478940) & mask * -560888867) != 0;
	}

	/**
	 * The guard is not read. The method tests the FLAG_4 bit and rewraps any runtime failure
	 * through ErrorWrapper.
	 */
	boolean hasFlag4D(int guard)
	{
		try
		{
			return (ModifierFlag.FLAG_4.getId(-932332085) & mask * -560888867) != 0;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "bg.ay(" + ')');
		}
	}

	boolean hasFlag536870912C()
	{
		return (ModifierFlag.FLAG_536870912.getId(-1580414998) & mask * 1933276642) != 0;
	}

	/**
	 * Another cursor reset followed by LoadAction.pollPooled.
	 */
	static WorldEntry firstWorldD()
	{
		cursor = 0;
		return LoadAction.pollPooled((byte) 104);
	}

	boolean hasFlag1073741824B()
	{
		return (ModifierFlag.FLAG_1073741824.getId(-1030112701) & mask * -560888867) != 0;
	}

	boolean hasFlag33554432D()
	{
		return (ModifierFlag.FLAG_33554432.getId(-861139772) & mask * -560888867) != 0;
	}

	boolean hasFlag1C()
	{
		return (ModifierFlag.FLAG_1.getId(-2108971269) & mask * -560888867) != 0;
	}

	/**
	 * Behaves like nextWorld: it advances the shared cursor and returns null once worldCount is
	 * reached.
	 */
	static WorldEntry nextWorldB()
	{
		if (cursor * 116227959 < worldCount * -1879435535)
		{
			return worlds[(cursor += 1808861767) * 116227959 - 1];
		}
		else
		{
			return null;
		}
	}

	boolean hasFlag4E()
	{
		return (ModifierFlag.FLAG_4.getId(138645718) & mask * -560888867) != 0;
	}

	@Override
	public String getActivity()
	{
		return activity;
	}

	@Override
	public void setIndex(int value)
	{
		index = value * -724672523;
	}

	boolean hasFlag256()
	{
		return (ModifierFlag.FLAG_256.getId(-1888908882) & mask * -560888867) != 0;
	}

	@Override
	public int getIndex()
	{
		return index * 2120750173;
	}

	@Override
	public void setActivity(String activity)
	{
		this.activity = activity;
	}

	boolean hasFlag256B()
	{
		return (ModifierFlag.FLAG_256.getId(-2073866096) & mask * -560888867) != 0;
	}

	boolean hasFlag256C()
	{
		return (ModifierFlag.FLAG_256.getId(907976688) & mask * -560888867) != 0;
	}

	/**
	 * The guard is not read. The method tests FLAG_1073741824 and rewraps any runtime failure.
	 */
	boolean hasFlag1073741824C(int guard)
	{
		try
		{
			return (ModifierFlag.FLAG_1073741824.getId(-1183722969) & mask * -560888867) != 0;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "bg.ar(" + ')');
		}
	}

	/**
	 * Tests FLAG_1 for the given world. With the bit set, any guard of -1 or more throws, and
	 * every caller here, the comparators and partitionWorlds, passes a value below -1.
	 */
	public static boolean isFlag1Set(WorldEntry world, byte guard)
	{
		if (world == null)
		{
			return world.hasFlag65536E(guard);
		}
		else
		{
			try
			{
				boolean result;
				if ((ModifierFlag.FLAG_1.getId(605256436) & world.mask * -560888867) != 0)
				{
					if (guard >= -1)
					{
						throw new IllegalStateException();
					}

					result = true;
				}
				else
				{
					result = false;
				}

				return result;
			}
			catch (RuntimeException e)
			{
				throw ErrorWrapper.wrap(e, "bg.am(" + ')');
			}
		}
	}

	boolean hasFlag134217728B()
	{
		return (ModifierFlag.FLAG_134217728.getId(-1824596628) & mask * -1678991603) != 0;
	}

	@Override
	public void setPlayerCount(int value)
	{
		playerCount = value * -963283961;
	}

	boolean hasFlag134217728C()
	{
		return (ModifierFlag.FLAG_134217728.getId(839137515) & mask * -560888867) != 0;
	}

	boolean hasFlag65536E(byte guard)
	{
		try
		{
			boolean result;
			if ((ModifierFlag.FLAG_65536.getId(605256436) & playerCount * -560888867) != 0)
			{
				if (guard >= -1)
				{
					throw new IllegalStateException();
				}

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "bg.am(" + ')');
		}
	}

	public static boolean isFlag1073741824Set(WorldEntry world)
	{
		if (world == null)
		{
			world.getLocation();
		}

		return (ModifierFlag.FLAG_1073741824.getId(-1910987785) & world.mask * -560888867) != 0;
	}

	boolean hasFlag256D(byte guard)
	{
		try
		{
			boolean result;
			if ((ModifierFlag.FLAG_256.getId(695284448) & id * -560888867) != 0)
			{
				if (guard <= 1)
				{
					throw new IllegalStateException();
				}

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "bg.at(" + ')');
		}
	}

	boolean hasFlag134217728D(int guard)
	{
		try
		{
			return (ModifierFlag.FLAG_134217728.getId(-1183722969) & location * -560888867) != 0;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "bg.ar(" + ')');
		}
	}
}
