/*
 * Adds a static get and an insert, taking the value before the key, that pass straight through to
 * Cache's get and put.
 */
package unnamed;

/**
 * A Cache read through a static lookup, as the model and object caches are.
 */
public class LruCache extends Cache {

	public LruCache(int capacity) {
		super(capacity);
	}

	public static Object get(LruCache cache, long key) {
		return cache.get(key);
	}

	public void insert(Object value, long key) {
		this.put(value, key);
	}
}
