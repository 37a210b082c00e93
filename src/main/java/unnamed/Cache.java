/*
 * Wraps an access-ordered LinkedHashMap with a size limit and adds every instance to a shared
 * list, so refresh can empty them all at once. A get counts as a use and moves the entry to the
 * newest end. A put into a full cache drops the eldest entry after inserting. The constructor and
 * refresh both lock the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps up to a fixed number of entries by key, dropping the least recently used one when full.
 */
public class Cache {

	static final List<Cache> caches = new ArrayList<>();

	final LinkedHashMap<Long, Object> entries;

	public Cache(int capacity) {
		this.entries = new LinkedHashMap<Long, Object>(16, 0.75F, true) {
			@Override
			protected boolean removeEldestEntry(Map.Entry<Long, Object> eldest) {
				// With capacity 2, a third distinct put drops whichever of the three keys was used
				// least recently.
				return this.size() > capacity;
			}
		};
		synchronized (caches) {
			caches.add(this);
		}
	}

	public Object get(long key) {
		return this.entries.get(key);
	}

	public void put(Object value, long key) {
		this.entries.put(key, value);
	}

	public static void put(Cache cache, Object value, long key) {
		cache.put(value, key);
	}

	public static void store(Cache cache, Object value, long key) {
		cache.put(value, key);
	}

	public void clear() {
		this.entries.clear();
	}

	// Empties every cache, so each entry is loaded again on its next use.
	public static void refresh() {
		synchronized (caches) {
			for (Cache cache : caches) {
				cache.clear();
			}
		}
	}
}
