/*
 * Keeps a table of SortableEntry nodes in a dense array, with two hash maps that index the same
 * entries by primary and optional secondary ValueComparator keys. Adding an entry creates it
 * through the subclass, sets its keys, appends it at the end of the live prefix and then registers
 * its keys. Removing an entry finds it by identity, shifts the tail left and then unregisters its
 * keys. Sorting reorders only the live prefix, using the comparator field or natural order. The
 * NameableContainer methods look entries up by name through the primary map and expose the live
 * prefix as members.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Nameable;
import net.runelite.api.NameableContainer;

public abstract class AbstractNodeTable implements NameableContainer
{
	// capacity and size are stored multiplied by an encoding key; reads multiply by its inverse
	final int capacity;
	/**
	 * The live entries are nodes[0] up to the decoded count, in insertion order or in the last
	 * sort order.
	 */
	int size = 0;
	/**
	 * Array of length initialCapacity from createNodeArray. Appending past its length throws
	 * ArrayIndexOutOfBoundsException.
	 */
	SortableEntry[] nodes;
	/**
	 * Primary key to entry. Filled by the register methods and emptied by the unregister and
	 * unlink methods.
	 */
	HashMap keyMap;
	/**
	 * Secondary key to entry. A secondary key has one holder at a time: the entry registered most
	 * recently with it.
	 */
	HashMap secondaryKeyMap;
	/**
	 * Null means the sort methods fall back to the entries' natural ordering.
	 */
	Comparator comparator = null;
	public static final int DEFAULT_LIMIT = 38;

	/**
	 * Both maps get one eighth of the array length as their initial capacity; for example, 400
	 * slots give maps sized 50.
	 */
	AbstractNodeTable(int initialCapacity)
	{
		this.capacity = initialCapacity * -880687769;
		this.nodes = this.createNodeArray(initialCapacity, (byte) -4);
		this.keyMap = new HashMap(initialCapacity / 8);
		this.secondaryKeyMap = new HashMap(initialCapacity / 8);
	}

	/**
	 * Drops only the key mappings, so the entry stays in the array and is still reachable by
	 * index. A missing primary mapping throws IllegalStateException before the secondary map is
	 * touched.
	 */
	public static void unlinkNodeOnly(AbstractNodeTable table, SortableEntry entry)
	{
		if (table.keyMap.remove(entry.key) == null)
		{
			throw new IllegalStateException();
		}
		else
		{
			if (entry.secondaryKey != null)
			{
				table.secondaryKeyMap.remove(entry.secondaryKey);
			}

		}
	}

	public static void unlinkNodeFromMaps(AbstractNodeTable table, SortableEntry entry)
	{
		if (table.keyMap.remove(entry.key) == null)
		{
			throw new IllegalStateException();
		}
		else
		{
			if (entry.secondaryKey != null)
			{
				table.secondaryKeyMap.remove(entry.secondaryKey);
			}

		}
	}

	/**
	 * Rekeys an entry in place. The old keys are unregistered before setKeys, because afterwards
	 * the entry no longer holds them and they could not be removed; the array position does not
	 * change.
	 */
	public static void replaceNode(AbstractNodeTable table, SortableEntry entry, ValueComparator key, ValueComparator secondaryKey, int guard)
	{
		if (table == null)
		{
			table.addNodeWithKeysChecked(entry, key, key, guard);
		}
		try
		{
			table.unregisterNodeKeys(entry, (byte) 112);
			entry.setKeys(key, secondaryKey, (byte) 3);
			table.registerNodeKeys(entry, (byte) -39);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.bh(" + ')');
		}
	}

	/**
	 * Resets the count, nulls every slot and empties both maps, while the comparator is kept.
	 */
	public static void clearStatic(AbstractNodeTable table)
	{
		if (table == null)
		{
			table.isAtLimit();
		}
		table.size = 0;
		Arrays.fill(table.nodes, (Object) null);
		table.keyMap.clear();
		table.secondaryKeyMap.clear();
	}

	/**
	 * Sorts only the live prefix. With no comparator, guard 5751501 skips the sort entirely.
	 */
	public static void sortNodes(AbstractNodeTable table, int guard)
	{
		if (table == null)
		{
			table.sortNodesChecked(guard);
			return;
		}
		else
		{
			try
			{
				if (null == table.comparator)
				{
					if (guard == 5751501)
					{
						return;
					}

					Arrays.sort(table.nodes, 0, table.size * 1375783451);
				}
				else
				{
					Arrays.sort(table.nodes, 0, table.size * 1375783451, table.comparator);
				}

			}
			catch (RuntimeException e)
			{
				throw ErrorWrapper.wrap(e, "tt.ba(" + ')');
			}
		}
	}

	public static void unlinkNodeStatic(AbstractNodeTable table, SortableEntry entry)
	{
		if (table.keyMap.remove(entry.key) == null)
		{
			throw new IllegalStateException();
		}
		else
		{
			if (entry.secondaryKey != null)
			{
				table.secondaryKeyMap.remove(entry.secondaryKey);
			}

		}
	}

	/**
	 * The first comparator is stored. Later ones are chained only when the current comparator is a
	 * SortBase; otherwise they are ignored.
	 */
	public static void setComparatorStatic(AbstractNodeTable table, Comparator comparator)
	{
		if (null == table.comparator)
		{
			table.comparator = comparator;
		}
		else if (table.comparator instanceof SortBase)
		{
			((SortBase) table.comparator).chainComparator(comparator, (byte) -57);
		}
	}

	/**
	 * With a null comparator, Arrays.sort needs Comparable entries and throws ClassCastException
	 * otherwise. Indexes obtained before sorting no longer match afterwards.
	 */
	public final void sortNodes()
	{
		if (null == this.comparator)
		{
			Arrays.sort(this.nodes, 0, this.size * 1375783451);
		}
		else
		{
			Arrays.sort(this.nodes, 0, this.size * 1375783451, this.comparator);
		}
	}

	public final void resetComparator()
	{
		this.comparator = null;
	}

	/**
	 * Decoded number of live entries, the same value as getCount.
	 */
	public int size()
	{
		return this.size * 1375783451;
	}

	/**
	 * Same unregister, setKeys, register sequence as replaceNode. The entry must already hold a
	 * registered primary key, or unregisterNodeKeys throws.
	 */
	public static void insertNodeWithKeys(AbstractNodeTable table, SortableEntry entry, ValueComparator key, ValueComparator secondaryKey)
	{
		if (table == null)
		{
			table.createNodeNoCheck(key, key);
		}
		table.unregisterNodeKeys(entry, (byte) 24);
		entry.setKeys(key, secondaryKey, (byte) 3);
		table.registerNodeKeys(entry, (byte) -36);
	}

	/**
	 * Scans the live prefix by identity, not equals, and returns -1 when the entry is absent. An
	 * entry only unlinked from the maps is still found here.
	 */
	final int indexOfNodeChecked(SortableEntry entry)
	{
		for (int index = 0; index < this.size * 1375783451; ++index)
		{
			if (this.nodes[index] == entry)
			{
				return index;
			}
		}

		return -1;
	}

	/**
	 * Callers must pass a negative guard, because a non-negative one throws IllegalStateException
	 * even for a valid index. Both that exception and ArrayIndexOutOfBoundsException are rethrown
	 * through ErrorWrapper.wrap.
	 */
	public final SortableEntry getNodeAtIndex(int index, byte guard)
	{
		try
		{
			if (index >= 0)
			{
				if (guard >= 0)
				{
					throw new IllegalStateException();
				}

				if (index < this.size * 1375783451)
				{
					return this.nodes[index];
				}

				if (guard >= 0)
				{
					throw new IllegalStateException();
				}
			}

			throw new ArrayIndexOutOfBoundsException(index);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.br(" + ')');
		}
	}

	/**
	 * Identity scan like indexOfNodeChecked. A guard of 1 throws on the first slot, so callers
	 * pass negative values; an empty table returns -1 whatever the guard.
	 */
	final int indexOfNode(SortableEntry entry, byte guard)
	{
		try
		{
			for (int index = 0; index < this.size * 1375783451; ++index)
			{
				if (guard == 1)
				{
					throw new IllegalStateException();
				}

				if (this.nodes[index] == entry)
				{
					if (guard == 1)
					{
						throw new IllegalStateException();
					}

					return index;
				}
			}

			return -1;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.bg(" + ')');
		}
	}

	public final SortableEntry getNodeAtIndexChecked(int index)
	{
		if (index >= 0 && index < this.size * 1375783451)
		{
			return this.nodes[index];
		}
		else
		{
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}

	public static SortableEntry getNodeAt(AbstractNodeTable table, int index)
	{
		if (table == null)
		{
			table.resetComparatorAlt();
		}
		if (index >= 0 && index < table.size * 1375783451)
		{
			return table.nodes[index];
		}
		else
		{
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}

	/**
	 * Keys failing isValid return null without touching the map, so such a key never matches even
	 * if it was stored.
	 */
	public SortableEntry findNodeByPrimaryKey(ValueComparator key, int guard)
	{
		try
		{
			if (!key.isValid((byte) -45))
			{
				return null;
			}
			else
			{
				return (SortableEntry) this.keyMap.get(key);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.bv(" + ')');
		}
	}

	/**
	 * Looks up only the primary key. An entry that matches only through its secondary key is left
	 * in place and false is returned.
	 */
	public final boolean removeByKeyChecked(ValueComparator key)
	{
		SortableEntry entry = findNodeByKey(key, -2135476922);
		if (null == entry)
		{
			return false;
		}
		else
		{
			this.removeNode(entry, -41760948);
			return true;
		}
	}

	/**
	 * Shrinks the array only, and the entry's keys stay mapped. With count 3 and index 1, the
	 * count becomes 2 and nodes[2] moves to nodes[1]; with index 2 nothing is copied.
	 */
	public static void removeAtStatic(AbstractNodeTable table, int index)
	{
		if (table == null)
		{
			table.resetComparatorAlt();
			return;
		}
		else
		{
			table.size -= 1558380563;
			if (index < 1375783451 * table.size)
			{
				System.arraycopy(table.nodes, index + 1, table.nodes, index, table.size * 1375783451 - index);
			}

		}
	}

	public static int indexOfNodeStatic(AbstractNodeTable table, SortableEntry entry)
	{
		for (int index = 0; index < table.size * 1375783451; ++index)
		{
			if (table.nodes[index] == entry)
			{
				return index;
			}
		}

		return -1;
	}

	public static boolean isQmEmpty(QueueModel model)
	{
		if (model == null)
		{
			model.initialize();
		}
		return QueueModel.isEmpty(model);
	}

	/**
	 * Checks the primary map first, then the secondary map. An invalid key answers false without a
	 * lookup.
	 */
	public boolean hasKey(ValueComparator key)
	{
		if (!key.isValid((byte) -97))
		{
			return false;
		}
		else if (this.keyMap.containsKey(key))
		{
			return true;
		}
		else
		{
			return this.secondaryKeyMap.containsKey(key);
		}
	}

	public static SortableEntry findNodeStatic(AbstractNodeTable table, ValueComparator key)
	{
		if (table == null)
		{
			table.addNodeForKeyAlt(key);
		}
		SortableEntry entry = table.findNodeByKey(key, -2134086893);
		return entry != null ? entry : table.findNodeBySecondaryKey(key, -959699937);
	}

	public final void resetComparatorAlt()
	{
		this.comparator = null;
	}

	/**
	 * A missing key returns false only when guard is 13459103; any other guard turns a miss into
	 * IllegalStateException.
	 */
	public final boolean remove(ValueComparator key, int guard)
	{
		try
		{
			SortableEntry entry = findNodeByKey(key, -2144391879);
			if (null == entry)
			{
				if (guard != 13459103)
				{
					throw new IllegalStateException();
				}
				return false;
			}
			else
			{
				this.removeNode(entry, 1151641079);
				return true;
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.bl(" + ')');
		}
	}

	/**
	 * Compares the decoded count with the decoded capacity. Appends do not check this, so callers
	 * test it before adding.
	 */
	public boolean isFull()
	{
		return this.size * 1375783451 == -862026153 * this.capacity;
	}

	public boolean isAtLimit()
	{
		return this.size * 1375783451 == -862026153 * this.capacity;
	}

	public boolean isAtCapacity()
	{
		return this.size * 1375783451 == -862026153 * this.capacity;
	}

	public boolean containsKeyAny(ValueComparator key)
	{
		if (!key.isValid((byte) -111))
		{
			return false;
		}
		else if (this.keyMap.containsKey(key))
		{
			return true;
		}
		else
		{
			return this.secondaryKeyMap.containsKey(key);
		}
	}

	/**
	 * The array shrinks before the keys are unregistered. If the primary key is no longer mapped,
	 * unregisterNodeKeys throws after the entry has already left the array.
	 */
	final void removeNodeIfPresent(SortableEntry entry)
	{
		int index = this.indexOfNode(entry, (byte) -14);
		if (-1 == index)
		{
			return;
		}
		else
		{
			this.removeNodeAt(index, (byte) 118);
			this.unregisterNodeKeys(entry, (byte) 84);
		}
	}

	public final void sortNodesAlt()
	{
		if (null == this.comparator)
		{
			Arrays.sort(this.nodes, 0, this.size * 1375783451);
		}
		else
		{
			Arrays.sort(this.nodes, 0, this.size * 1375783451, this.comparator);
		}
	}

	SortableEntry addNodeForKeyChecked(ValueComparator key, int guard)
	{
		try
		{
			return this.addNodeWithKeys(key, (ValueComparator) null, (byte) 1);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.bc(" + ')');
		}
	}

	/**
	 * A nonzero guard throws when the key is invalid or found in the primary map. A secondary-map
	 * hit returns normally for any guard, and containsKey passes 0.
	 */
	public boolean contains(ValueComparator key, byte guard)
	{
		try
		{
			if (!key.isValid((byte) -38))
			{
				if (guard != 0)
				{
					throw new IllegalStateException();
				}
				return false;
			}
			else if (this.keyMap.containsKey(key))
			{
				if (guard != 0)
				{
					throw new IllegalStateException();
				}
				return true;
			}
			else
			{
				return this.secondaryKeyMap.containsKey(key);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.bm(" + ')');
		}
	}

	/**
	 * When the table is full, a guard of 1 or less throws instead of returning true. When it is
	 * not full, the method returns false for any guard.
	 */
	public boolean isFull(byte guard)
	{
		try
		{
			boolean full;
			if (this.size * 1375783451 == -862026153 * this.capacity)
			{
				if (guard <= 1)
				{
					throw new IllegalStateException();
				}

				full = true;
			}
			else
			{
				full = false;
			}

			return full;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.be(" + ')');
		}
	}

	public final boolean removeMappingByKey(ValueComparator key)
	{
		SortableEntry entry = findNodeByKey(key, -2136694758);
		if (null == entry)
		{
			return false;
		}
		else
		{
			this.removeNode(entry, -1364154711);
			return true;
		}
	}

	@Override
	public int getCount()
	{
		return this.size * 1375783451;
	}

	public boolean containsKeyOrSecondary(ValueComparator key)
	{
		if (!key.isValid((byte) -111))
		{
			return false;
		}
		else if (this.keyMap.containsKey(key))
		{
			return true;
		}
		else
		{
			return this.secondaryKeyMap.containsKey(key);
		}
	}

	/**
	 * The primary put overwrites silently. If the secondary key had another holder, that entry
	 * loses its secondaryKey and gets setIndex(-1), so it stays reachable only through its primary
	 * key. A guard of 13 or more throws whenever a prior holder existed, even the same entry.
	 */
	final void registerNodeKeys(SortableEntry entry, byte guard)
	{
		try
		{
			this.keyMap.put(entry.key, entry);
			if (entry.secondaryKey != null)
			{
				SortableEntry previous = (SortableEntry) this.secondaryKeyMap.put(entry.secondaryKey, entry);
				if (previous != null)
				{
					if (guard >= 13)
					{
						throw new IllegalStateException();
					}

					if (previous != entry)
					{
						if (guard >= 13)
						{
							throw new IllegalStateException();
						}

						previous.secondaryKey = null;
						previous.setIndex(-1);
					}
				}
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.bu(" + ')');
		}
	}

	/**
	 * Empty hook. addNodeWithKeys reaches it through onKeysChanged after the keys are registered.
	 */
	public void onKeysAssigned(ValueComparator key, ValueComparator secondaryKey)
	{
	}

	SortableEntry findSecondaryKey(ValueComparator key)
	{
		if (!key.isValid((byte) -15))
		{
			return null;
		}
		else
		{
			return (SortableEntry) this.secondaryKeyMap.get(key);
		}
	}

	/**
	 * The default forwards here, so a subclass may override either method.
	 */
	public void onKeysChanged(ValueComparator key, ValueComparator secondaryKey)
	{
		this.onKeysAssigned(key, secondaryKey);
	}

	SortableEntry findSecondaryByKey(ValueComparator key)
	{
		if (!key.isValid((byte) -105))
		{
			return null;
		}
		else
		{
			return (SortableEntry) this.secondaryKeyMap.get(key);
		}
	}

	/**
	 * A primary hit wins. If key K is one entry's primary and another entry's secondary, the
	 * primary holder is returned.
	 */
	public SortableEntry findNode(ValueComparator key)
	{
		SortableEntry entry = findNodeByKey(key, -2140300184);
		return entry != null ? entry : findNodeBySecondaryKey(key, -959699937);
	}

	public boolean containsKey(ValueComparator key)
	{
		return this.contains(key, (byte) 0);
	}

	/**
	 * onNodeRemoved runs before the index lookup, so the hook fires even when the entry is not in
	 * the array and nothing is removed.
	 */
	final void removeNode(SortableEntry entry, int guard)
	{
		this.onNodeRemoved(entry);
		try
		{
			int index = this.indexOfNode(entry, (byte) -20);
			if (-1 == index)
			{
				return;
			}

			this.removeNodeAt(index, (byte) 16);
			this.unregisterNodeKeys(entry, (byte) 37);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.bf(" + ')');
		}
	}

	/**
	 * Same primary-then-secondary lookup as findNode, wrapped through ErrorWrapper.wrap.
	 */
	public static SortableEntry lookupNode(AbstractNodeTable table, ValueComparator key, int guard)
	{
		if (table == null)
		{
			return table.findNodeByPrimaryKey(key, guard);
		}
		try
		{
			SortableEntry entry = table.findNodeByKey(key, -2136130294);
			return entry != null ? entry : table.findNodeBySecondaryKey(key, -959699937);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.bq(" + ')');
		}
	}

	public final boolean removeEntryByKey(ValueComparator key)
	{
		SortableEntry entry = findNodeByKey(key, -2135089664);
		if (null == entry)
		{
			return false;
		}
		else
		{
			this.removeNode(entry, -302807531);
			return true;
		}
	}

	/**
	 * Same reset as clearStatic: the comparator and the array length are kept.
	 */
	public void clear(byte guard)
	{
		try
		{
			this.size = 0;
			Arrays.fill(this.nodes, (Object) null);
			this.keyMap.clear();
			this.secondaryKeyMap.clear();
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.bw(" + ')');
		}
	}

	public boolean containsAnyKey(ValueComparator key)
	{
		if (!key.isValid((byte) -99))
		{
			return false;
		}
		else if (this.keyMap.containsKey(key))
		{
			return true;
		}
		else
		{
			return this.secondaryKeyMap.containsKey(key);
		}
	}

	public static BaseDefinition asBaseDefinition(DefinitionSource source)
	{
		return source == null ? source.getDefault() : source.asBaseDefinition(null);
	}

	/**
	 * A duplicate primary key throws before createNode, so no state changes. The secondary key is
	 * not checked; a shared one is taken over by registerNodeKeys.
	 */
	public static SortableEntry createNodeStatic(AbstractNodeTable table, ValueComparator key, ValueComparator secondaryKey)
	{
		if (table == null)
		{
			table.containsKeyAny(key);
		}
		if (table.findNodeByKey(key, -2138363760) != null)
		{
			throw new IllegalStateException();
		}
		else
		{
			SortableEntry entry = table.createNode((byte) 0);
			entry.setKeys(key, secondaryKey, (byte) 3);
			appendNodeStatic(table, entry, (byte) 35);
			table.registerNodeKeys(entry, (byte) -38);
			return entry;
		}
	}

	/**
	 * Returns the backing array itself, including slots past the count that may be null or stale.
	 * getMembers trims it.
	 */
	public SortableEntry[] getNodes()
	{
		return this.nodes;
	}

	final void replaceNodeKeys(SortableEntry entry, ValueComparator key, ValueComparator secondaryKey)
	{
		this.unregisterNodeKeys(entry, (byte) 72);
		entry.setKeys(key, secondaryKey, (byte) 3);
		this.registerNodeKeys(entry, (byte) -81);
	}

	final void updateNodeKeys(SortableEntry entry, ValueComparator key, ValueComparator secondaryKey)
	{
		this.unregisterNodeKeys(entry, (byte) 65);
		entry.setKeys(key, secondaryKey, (byte) 3);
		this.registerNodeKeys(entry, (byte) -14);
	}

	public static boolean removeByKeyStatic(AbstractNodeTable table, ValueComparator key)
	{
		if (table == null)
		{
			return table.removeByKeyChecked(key);
		}
		else
		{
			SortableEntry entry = table.findNodeByKey(key, -2146782334);
			if (null == entry)
			{
				return false;
			}
			else
			{
				table.removeNode(entry, 1001650021);
				return true;
			}
		}
	}

	public static void clearAllStatic(AbstractNodeTable table)
	{
		if (table == null)
		{
			table.isFull();
		}
		table.size = 0;
		Arrays.fill(table.nodes, (Object) null);
		table.keyMap.clear();
		table.secondaryKeyMap.clear();
	}

	/**
	 * Appends before setting keys and has no duplicate check, so a repeated primary key replaces
	 * the earlier mapping while both entries stay in the array.
	 */
	final void addNodeWithKeysChecked(SortableEntry entry, ValueComparator key, ValueComparator secondaryKey, int guard)
	{
		try
		{
			this.appendNode(entry, (byte) 112);
			entry.setKeys(key, secondaryKey, (byte) 3);
			this.registerNodeKeys(entry, (byte) -39);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.bh(" + ')');
		}
	}

	public SortableEntry getByKey(ValueComparator key)
	{
		return this.findNodeByKey(key, -2147051722);
	}

	/**
	 * Subclasses return an array of the requested length. The constructor stores it as nodes.
	 */
	abstract SortableEntry[] createNodeArray(int length, byte guard);

	SortableEntry addNodeForKey(ValueComparator key)
	{
		return this.addNodeWithKeys(key, (ValueComparator) null, (byte) 1);
	}

	/**
	 * Searches only the primary map through a key built with TileIndexTable.nameTable, and returns
	 * null when the name is invalid or absent.
	 */
	@Override
	public Nameable findByName(String name)
	{
		ValueComparator key = new ValueComparator(name, TileIndexTable.nameTable);
		SortableEntry entry = this.getByKey(key);
		return entry;
	}

	/**
	 * Returns the capacity, not the number of entries, which getCount gives.
	 */
	@Override
	public int getSize()
	{
		return this.capacity * -862026153;
	}

	/**
	 * Guard -1616919424 is required. Otherwise the first set is silently skipped and chaining onto
	 * a SortBase throws.
	 */
	public final void setComparatorChecked(Comparator comparator, int guard)
	{
		try
		{
			if (this.comparator == null)
			{
				if (guard != -1616919424)
				{
					return;
				}

				this.comparator = comparator;
			}
			else if (this.comparator instanceof SortBase)
			{
				if (guard != -1616919424)
				{
					throw new IllegalStateException();
				}

				((SortBase) this.comparator).chainComparator(comparator, (byte) -19);
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.bk(" + ')');
		}
	}

	/**
	 * Central primary lookup used by the add and remove paths. The guard argument is not read.
	 */
	SortableEntry findNodeByKey(ValueComparator key, int guard)
	{
		try
		{
			if (!key.isValid((byte) -45))
			{
				return null;
			}
			else
			{
				return (SortableEntry) this.keyMap.get(key);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.bv(" + ')');
		}
	}

	public int sizeUnchecked(int guard)
	{
		try
		{
			return this.size * 1375783451;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.bo(" + ')');
		}
	}

	public final void sortNodesWithComparator()
	{
		if (null == this.comparator)
		{
			Arrays.sort(this.nodes, 0, this.size * 1375783451);
		}
		else
		{
			Arrays.sort(this.nodes, 0, this.size * 1375783451, this.comparator);
		}
	}

	public final SortableEntry getNodeAtChecked(int index)
	{
		if (index >= 0 && index < this.size * 1375783451)
		{
			return this.nodes[index];
		}
		else
		{
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}

	public final void setComparator(Comparator comparator)
	{
		if (this.comparator == null)
		{
			this.comparator = comparator;
		}
		else if (this.comparator instanceof SortBase)
		{
			((SortBase) this.comparator).chainComparator(comparator, (byte) -80);
		}

	}

	public final void setComparatorAlt(Comparator comparator)
	{
		if (this.comparator == null)
		{
			this.comparator = comparator;
		}
		else if (this.comparator instanceof SortBase)
		{
			((SortBase) this.comparator).chainComparator(comparator, (byte) -67);
		}

	}

	/**
	 * Grows the encoded count first, then writes at the decoded count minus one: a count of 2
	 * becomes 3 and the entry lands at index 2. No keys are registered.
	 */
	final void appendNodeOnly(SortableEntry entry)
	{
		this.nodes[(this.size += 1558380563) * 1375783451 - 1] = entry;
	}

	abstract SortableEntry createNode(byte guard);

	/**
	 * Same append as appendNodeOnly, with failures wrapped through ErrorWrapper.wrap.
	 */
	final void appendNode(SortableEntry entry, byte guard)
	{
		try
		{
			this.nodes[(this.size += 1558380563) * 1375783451 - 1] = entry;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.bs(" + ')');
		}
	}

	public static SortableEntry findNodeByKeyStatic(AbstractNodeTable table, ValueComparator key)
	{
		if (table == null)
		{
			table.getNodes();
		}
		if (!key.isValid((byte) -113))
		{
			return null;
		}
		else
		{
			return (SortableEntry) table.keyMap.get(key);
		}
	}

	/**
	 * Same order as removeNodeIfPresent: array removal first, then key removal, which throws if
	 * the primary mapping is gone.
	 */
	final void removeNodeByValue(SortableEntry entry)
	{
		int index = this.indexOfNode(entry, (byte) -37);
		if (-1 == index)
		{
			return;
		}
		else
		{
			this.removeNodeAt(index, (byte) 105);
			this.unregisterNodeKeys(entry, (byte) 15);
		}
	}

	/**
	 * A key that already has a primary mapping is rejected before any state changes.
	 */
	SortableEntry createNodeNoCheck(ValueComparator key, ValueComparator secondaryKey)
	{
		if (this.findNodeByKey(key, -2137787865) != null)
		{
			throw new IllegalStateException();
		}
		else
		{
			// Keys are set before the append and registration because registerNodeKeys reads them
			// from the entry. Unlike addNodeWithKeys, this path does not call onKeysChanged.
			SortableEntry entry = this.createNode((byte) 0);
			entry.setKeys(key, secondaryKey, (byte) 3);
			appendNodeStatic(this, entry, (byte) 22);
			this.registerNodeKeys(entry, (byte) -90);
			return entry;
		}
	}

	/**
	 * Decrements the count, then shifts the tail left unless the removed slot was the last. For
	 * count 4 and index 1, the count becomes 3 and two entries move; the slot past the new count
	 * keeps its old reference. A guard of 1 or less throws only when a shift is needed.
	 */
	final void removeNodeAt(int index, byte guard)
	{
		try
		{
			this.size -= 1558380563;
			if (index < 1375783451 * this.size)
			{
				if (guard <= 1)
				{
					throw new IllegalStateException();
				}

				System.arraycopy(this.nodes, index + 1, this.nodes, index, this.size * 1375783451 - index);
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.bp(" + ')');
		}
	}

	/**
	 * Appends with no key registration. A full array throws ArrayIndexOutOfBoundsException, which
	 * is rethrown through ErrorWrapper.wrap.
	 */
	public static void appendNodeStatic(AbstractNodeTable table, SortableEntry entry, byte guard)
	{
		if (table == null)
		{
			table.appendNode(entry, guard);
		}
		try
		{
			table.nodes[(table.size += 1558380563) * 1375783451 - 1] = entry;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.bs(" + ')');
		}
	}

	abstract SortableEntry createEmptyNode();

	SortableEntry findNodeSecondary(ValueComparator key)
	{
		if (!key.isValid((byte) -45))
		{
			return null;
		}
		else
		{
			return (SortableEntry) this.secondaryKeyMap.get(key);
		}
	}

	/**
	 * For an invalid key, null comes back only with guard -959699937; any other guard throws.
	 * Valid keys read the secondary map.
	 */
	SortableEntry findNodeBySecondaryKey(ValueComparator key, int guard)
	{
		if (!key.isValid((byte) -66))
		{
			if (guard != -959699937)
			{
				throw new IllegalStateException();
			}
			return null;
		}
		else
		{
			return (SortableEntry) this.secondaryKeyMap.get(key);
		}
	}

	/**
	 * Full add: duplicate check, create, set keys, append, register, then the onKeysChanged hook.
	 * A duplicate primary key throws IllegalStateException with any guard, and it is wrapped by
	 * ErrorWrapper.
	 */
	SortableEntry addNodeWithKeys(ValueComparator key, ValueComparator secondaryKey, byte guard)
	{
		try
		{
			if (this.findNodeByKey(key, -2142832671) != null)
			{
				if (guard != 1)
				{
					throw new IllegalStateException();
				}
				throw new IllegalStateException();
			}
			SortableEntry entry = this.createNode((byte) 0);
			entry.setKeys(key, secondaryKey, (byte) 3);
			appendNodeStatic(this, entry, (byte) -87);
			this.registerNodeKeys(entry, (byte) -37);
			this.onKeysChanged(key, secondaryKey);
			return entry;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.bd(" + ')');
		}
	}

	/**
	 * Empty hook. Nothing here calls it on insertion; it runs only through onNodeRemoved's
	 * default.
	 */
	public void onNodeAdded(SortableEntry entry)
	{
	}

	/**
	 * By default removals are forwarded to onNodeAdded, so a subclass overriding only onNodeAdded
	 * also sees removals.
	 */
	public void onNodeRemoved(SortableEntry entry)
	{
		this.onNodeAdded(entry);
	}

	/**
	 * Adds an entry with no secondary key, through the same checks and hook as addNodeWithKeys.
	 */
	SortableEntry addNodeForKeyAlt(ValueComparator key)
	{
		return this.addNodeWithKeys(key, (ValueComparator) null, (byte) 1);
	}

	SortableEntry createNodeForKey(ValueComparator key)
	{
		return this.addNodeWithKeys(key, (ValueComparator) null, (byte) 1);
	}

	final int indexOfNodeUnchecked(SortableEntry entry)
	{
		for (int index = 0; index < this.size * 1375783451; ++index)
		{
			if (this.nodes[index] == entry)
			{
				return index;
			}
		}

		return -1;
	}

	/**
	 * Instance form of the static sortNodes, with the same 5751501 skip when no comparator is set.
	 */
	public final void sortNodesChecked(int guard)
	{
		try
		{
			if (null == this.comparator)
			{
				if (guard == 5751501)
				{
					return;
				}

				Arrays.sort(this.nodes, 0, this.size * 1375783451);
			}
			else
			{
				Arrays.sort(this.nodes, 0, this.size * 1375783451, this.comparator);
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.ba(" + ')');
		}
	}

	/**
	 * Same as createNodeNoCheck: the duplicate check comes first, and no hook runs.
	 */
	SortableEntry addNodeWithKeysAlt(ValueComparator key, ValueComparator secondaryKey)
	{
		if (this.findNodeByKey(key, -2142030188) != null)
		{
			throw new IllegalStateException();
		}
		else
		{
			SortableEntry entry = this.createNode((byte) 0);
			entry.setKeys(key, secondaryKey, (byte) 3);
			appendNodeStatic(this, entry, (byte) -29);
			this.registerNodeKeys(entry, (byte) -11);
			return entry;
		}
	}

	final void removeNodeAtAlt(int index)
	{
		this.size -= 1558380563;
		if (index < 1375783451 * this.size)
		{
			System.arraycopy(this.nodes, index + 1, this.nodes, index, this.size * 1375783451 - index);
		}

	}

	final void removeNodeAtUnchecked(int index)
	{
		this.size -= 1558380563;
		if (index < 1375783451 * this.size)
		{
			System.arraycopy(this.nodes, index + 1, this.nodes, index, this.size * 1375783451 - index);
		}

	}

	final int indexOfNodeAlt(SortableEntry entry)
	{
		for (int index = 0; index < this.size * 1375783451; ++index)
		{
			if (this.nodes[index] == entry)
			{
				return index;
			}
		}

		return -1;
	}

	/**
	 * Removes the primary mapping, then the secondary mapping. A missing primary always throws,
	 * and a guard of 2 or less also throws whenever a secondary key is present; callers pass
	 * values above 2.
	 */
	final void unregisterNodeKeys(SortableEntry entry, byte guard)
	{
		try
		{
			if (this.keyMap.remove(entry.key) == null)
			{
				if (guard <= 2)
				{
					throw new IllegalStateException();
				}

				throw new IllegalStateException();
			}

			if (entry.secondaryKey != null)
			{
				if (guard <= 2)
				{
					throw new IllegalStateException();
				}

				this.secondaryKeyMap.remove(entry.secondaryKey);
			}

		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.bt(" + ')');
		}
	}

	/**
	 * Unchecked form of unregisterNodeKeys, leaving the array untouched.
	 */
	final void unlinkNode(SortableEntry entry)
	{
		if (this.keyMap.remove(entry.key) == null)
		{
			throw new IllegalStateException();
		}
		else
		{
			if (entry.secondaryKey != null)
			{
				this.secondaryKeyMap.remove(entry.secondaryKey);
			}

		}
	}

	public final void resetComparatorChecked(int guard)
	{
		try
		{
			this.comparator = null;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tt.bz(" + ')');
		}
	}

	abstract SortableEntry[] createNodeArrayOf(int length);

	/**
	 * Static form of createNodeNoCheck on a given table, with the same duplicate rejection and
	 * order of steps.
	 */
	public static SortableEntry createNodeOrNull(AbstractNodeTable table, ValueComparator key, ValueComparator secondaryKey)
	{
		if (table == null)
		{
			return table.createNodeNoCheck(key, key);
		}
		else if (table.findNodeByKey(key, -2137787865) != null)
		{
			throw new IllegalStateException();
		}
		else
		{
			SortableEntry entry = table.createNode((byte) 0);
			entry.setKeys(key, secondaryKey, (byte) 3);
			appendNodeStatic(table, entry, (byte) 22);
			table.registerNodeKeys(entry, (byte) -90);
			return entry;
		}
	}

	/**
	 * Copies only the first getCount slots, so callers get live entries in a new array. The
	 * entries themselves are shared.
	 */
	@Override
	public Nameable[] getMembers()
	{
		return Arrays.copyOf(this.getNodes(), this.getCount());
	}

	final int indexOfNodeSecondary(SortableEntry entry)
	{
		for (int index = 0; index < this.size * 1375783451; ++index)
		{
			if (this.nodes[index] == entry)
			{
				return index;
			}
		}

		return -1;
	}

	/**
	 * Like registerNodeKeys without a guard. A displaced secondary holder only loses its
	 * secondaryKey, and its index is not reset.
	 */
	final void registerNodeAlt(SortableEntry entry)
	{
		this.keyMap.put(entry.key, entry);
		if (entry.secondaryKey != null)
		{
			SortableEntry previous = (SortableEntry) this.secondaryKeyMap.put(entry.secondaryKey, entry);
			if (previous != null && previous != entry)
			{
				previous.secondaryKey = null;
			}

		}
	}

	final void registerNode(SortableEntry entry)
	{
		this.keyMap.put(entry.key, entry);
		if (entry.secondaryKey != null)
		{
			SortableEntry previous = (SortableEntry) this.secondaryKeyMap.put(entry.secondaryKey, entry);
			if (previous != null && previous != entry)
			{
				previous.secondaryKey = null;
			}

		}
	}
}
