/*
 * Resolves NameKeys to Entry2 objects built from a data Archive and an index Archive, caching each
 * one built in loadedCache. For every key, a cached entry is reused; otherwise the key's name is
 * looked up in dataStore, its id and data are fetched, and EntryFactory builds the entry from both
 * archives. Keys whose name is not in dataStore are left out of the result and not cached, so
 * later calls look them up again. The loader methods repeat this walk; isInRange is an unrelated
 * bounds check against ArchiveConstants.
 */
package unnamed;

import java.util.HashMap;

public class EntryLoader {

	static int loadCount;

	Archive indexStore;

	Archive dataStore;

	HashMap loadedCache;

	/**
	 * A duplicate key in the array is built once: its second occurrence finds the cache entry
	 * stored by the first.
	 */
	public HashMap loadEntries(NameKey[] keys) {
		HashMap result = new HashMap();

		for (NameKey key : keys) {
			if (!this.loadedCache.containsKey(key)) {
				Entry2 entry = null;
				Archive data = this.dataStore;
				Archive index = this.indexStore;
				String name = key.name;

				if (data.contains(name, "", -286523640)) {
					int id = data.indexOf(name, (byte) -8);
					entry = EntryFactory.create(data, index, id, Archive.fetchData(data, id, "", (byte) 38), (byte) 32);
				}

				if (entry != null) {
					this.loadedCache.put(key, entry);
					result.put(key, entry);
				}
			} else {
				result.put(key, this.loadedCache.get(key));
			}
		}

		return result;
	}

	public HashMap loadEntriesByName(NameKey[] keys) {
		HashMap result = new HashMap();

		for (NameKey key : keys) {
			if (!this.loadedCache.containsKey(key)) {
				Entry2 entry = null;
				Archive data = this.dataStore;
				Archive index = this.indexStore;
				String name = key.name;

				if (data.contains(name, "", 418960674)) {
					int id = data.indexOf(name, (byte) 58);
					Entry2 created = EntryFactory.create(data, index, id, Archive.fetchData(data, id, "", (byte) 44), (byte) 122);

					entry = created;
				}

				if (entry != null) {
					this.loadedCache.put(key, entry);
					result.put(key, entry);
				}
			} else {
				result.put(key, this.loadedCache.get(key));
			}
		}

		return result;
	}

	/**
	 * Any token of -1 or more throws IllegalStateException as soon as the first key is processed,
	 * so only smaller tokens load anything; an empty key array returns an empty map whatever the
	 * token is.
	 */
	public HashMap loadEntriesChecked(NameKey[] keys, byte token) {
		try {
			HashMap result = new HashMap();

			for (NameKey key : keys) {
				if (token >= -1) {
					throw new IllegalStateException();
				}

				if (!this.loadedCache.containsKey(key)) {
					Entry2 entry = null;
					Archive data = this.dataStore;
					Archive index = this.indexStore;
					String name = key.name;

					if (data.contains(name, "", 1969372682)) {
						int id = data.indexOf(name, (byte) -85);
						entry = EntryFactory.create(data, index, id, Archive.fetchData(data, id, "", (byte) -9), (byte) 34);
					} else if (token >= -1) {
						throw new IllegalStateException();
					}

					if (entry != null) {
						this.loadedCache.put(key, entry);
						result.put(key, entry);
					}
				} else {
					if (token >= -1) {
						throw new IllegalStateException();
					}

					result.put(key, this.loadedCache.get(key));
				}
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vc.al(" + ')');
		}
	}

	/**
	 * The cache starts empty and belongs to this loader, so entries are built at most once per
	 * loader while they stay cached.
	 */
	public EntryLoader(Archive dataStore, Archive indexStore) {
		this.dataStore = dataStore;
		this.indexStore = indexStore;
		this.loadedCache = new HashMap();
	}

	/**
	 * Static form of loadEntries for a given loader, sharing that loader's cache.
	 */
	public static HashMap loadEntriesFor(EntryLoader loader, NameKey[] keys) {
		if (loader == null) {
			loader.loadEntries(keys);
		}

		HashMap result = new HashMap();

		for (NameKey key : keys) {
			if (!loader.loadedCache.containsKey(key)) {
				Entry2 entry = null;
				Archive data = loader.dataStore;
				Archive index = loader.indexStore;
				String name = key.name;

				if (data.contains(name, "", 2017813426)) {
					int id = data.indexOf(name, (byte) 89);
					entry = EntryFactory.create(data, index, id, Archive.fetchData(data, id, "", (byte) -19), (byte) 67);
				}

				if (entry != null) {
					loader.loadedCache.put(key, entry);
					result.put(key, entry);
				}
			} else {
				result.put(key, loader.loadedCache.get(key));
			}
		}

		return result;
	}

	/**
	 * Returns true when index lies between the lowerBound and upperBound values as read here,
	 * otherwise whether it equals the exact value. Any bound of 255 or less throws once index
	 * reaches the lower bound, and the exception is wrapped with the tag "vc.al()".
	 */
	public static boolean isInRange(int index, short bound) {
		try {
			if (index >= ArchiveConstants.lowerBound.value * 803457887) {
				if (bound <= 255) {
					throw new IllegalStateException();
				}

				if (index <= ArchiveConstants.upperBound.value * 803457887) {
					return true;
				}

				if (bound <= 255) {
					throw new IllegalStateException();
				}
			}

			return ArchiveConstants.exact.value * 803457887 == index;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vc.al(" + ')');
		}
	}
}
