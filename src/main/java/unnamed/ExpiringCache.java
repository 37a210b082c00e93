/*
 * Key-value cache with an optional time-to-live and an optional entry limit, whose public methods
 * lock on the instance. index maps keys to CacheEntry objects. accessOrder holds every entry for
 * age-based expiry, and frequencyOrder exists only when a limit is set and decides which entry to
 * drop when the map is full. Each read or write first purges expired entries if a ttl is set. It
 * then calls one of the touch-style methods, which pull the entry out of both heaps, update
 * lastAccess and expiry, and add it back. Many public methods repeat this same get or put sequence
 * under different names.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ExpiringCache {

	final Comparator comparator;

	/**
	 * Held as a product of a fixed constant; every use multiplies it by a second constant first.
	 * When that result is -1, expiry is off and all lookup and store paths skip the purge.
	 */
	final long ttl;

	/**
	 * Every expiry scan only peeks this heap's head and stops at the first entry still inside the
	 * window, so it depends on the head holding the oldest lastAccess.
	 */
	final HeapPriorityQueue accessOrder;

	/**
	 * Null for an unbounded cache. Otherwise it holds the same entries as accessOrder, and its
	 * head is the entry removed when an insert finds the map full.
	 */
	final HeapPriorityQueue frequencyOrder;

	/**
	 * Holds the entries that count as present. Every insert, eviction and clear keeps it in step
	 * with both heaps.
	 */
	final Map index;

	final EvictionPolicy policy;

	final int capacity;

	public static final int MAGIC = 49;

	/**
	 * Drops entries last accessed before now minus ttl from the index and both heaps. Example:
	 * with a ttl of 5000 at time 100000, the cutoff is 95000. An entry touched at 94000 is
	 * removed, and one touched at 96000 ends the scan. With expiry off, a sig of 4 or less returns
	 * and any other sig throws. Any sig of 4 or less throws once the loop runs.
	 */
	void evictExpired(final byte sig) {
		try {
			if (-1L == -2489235999170015371L * this.ttl) {
				if (sig <= 4) {
					return;
				}
				throw new IllegalStateException("");
			}

			final long cutoff = System.currentTimeMillis() - -2489235999170015371L * this.ttl;

			while (!this.accessOrder.isEmpty()) {
				if (sig <= 4) {
					throw new IllegalStateException();
				}
				final CacheEntry expired = (CacheEntry) this.accessOrder.peek();
				if (-1688440807920381891L * expired.lastAccess >= cutoff) {
					return;
				}

				if (sig <= 4) {
					throw new IllegalStateException();
				}
				this.index.remove(expired.key);
				this.accessOrder.remove(expired);
				if (isBounded(this, (byte) -51)) {
					if (sig <= 4) {
						throw new IllegalStateException();
					}
					this.frequencyOrder.remove(expired);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.au(" + ')');
		}
	}

	/**
	 * A sig other than 1348492305 throws if expiry is on or the key is missing. The purge runs
	 * before the lookup, so an entry past its ttl is never returned. A hit is touched, which
	 * re-sorts it by its new access time.
	 */
	public Object get(final Object key, final int sig) {
		try {
			synchronized (this) {
				if (-1L != -2489235999170015371L * this.ttl) {
					if (sig != 1348492305) {
						throw new IllegalStateException();
					}
					evictExpired((byte) 33);
				}

				final CacheEntry entry = (CacheEntry) this.index.get(key);
				if (null == entry) {
					if (sig != 1348492305) {
						throw new IllegalStateException();
					}
					return null;
				}

				touch(entry, false, 979131476);
				return entry.value;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.ab(" + ')');
		}
	}

	/**
	 * For every actor from client.locationManager, reloads each ambient sound that has an area;
	 * sounds without an area are skipped. A sig of -629053243 or greater throws as soon as any
	 * actor is visited.
	 */
	static void purgePending(final int sig) {
		try {
			final Iterator iterator = client.locationManager.iterator();
			while (iterator.hasNext()) {
				if (sig >= -629053243) {
					throw new IllegalStateException();
				}
				final Actor engine = (Actor) iterator.next();
				for (AmbientSoundEmitter sound = (AmbientSoundEmitter) engine.getAmbientSounds(969255450)
						.first(); null != sound; sound = (AmbientSoundEmitter) LinkedIter
								.next(engine.getAmbientSounds(969255450))) {
					if (sig >= -629053243) {
						throw new IllegalStateException();
					}
					if (sound.area != null) {
						if (sig >= -629053243) {
							throw new IllegalStateException();
						}
						sound.loadFromArea(-400737697);
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.ay(" + ')');
		}
	}

	/**
	 * Static form of put. It returns the replaced value for an existing key and null for a new
	 * key.
	 */
	public static Object insert(final ExpiringCache cache, final Object key, final Object value) {
		if (cache == null) {
			cache.hasMaxSize();
		}
		synchronized (cache) {
			if (-2489235999170015371L * cache.ttl != -1L) {
				cache.evictExpired((byte) 107);
			}

			final CacheEntry existing = (CacheEntry) cache.index.get(key);
			if (null != existing) {
				final Object previous = existing.value;
				existing.value = value;
				cache.touch(existing, false, -1015490070);
				return previous;
			}

			// Only a bounded cache evicts. The head of frequencyOrder goes first and is then
			// cleared from the index and accessOrder, so the new entry still fits within capacity.
			if (isBounded(cache, (byte) -31) && cache.index.size() == -1904133951 * cache.capacity) {
				final CacheEntry evicted = (CacheEntry) cache.frequencyOrder.remove();
				cache.index.remove(evicted.key);
				cache.accessOrder.remove(evicted);
			}

			final CacheEntry created = new CacheEntry(value, key);
			cache.index.put(key, created);
			// true tells touch the entry is in neither heap yet, so no removal is attempted.
			cache.touch(created, true, 165077351);
			return null;
		}
	}

	/**
	 * Static copy of touch without the sig guard.
	 */
	public static void refreshEntry(final ExpiringCache cache, final CacheEntry entry,
			final boolean isNew) {
		if (cache != null) {
			if (!isNew) {
				cache.accessOrder.remove(entry);
				if (isBounded(cache, (byte) -80)) {
					if (!cache.frequencyOrder.remove(entry)) {
						throw new IllegalStateException("");
					}
				}
			}

			entry.lastAccess = -3079785620303952107L * System.currentTimeMillis();
			if (isBounded(cache, (byte) -15)) {
				// Policy kind 0 adds a fixed step to expiry on every touch. Kind 1 sets expiry
				// from the new lastAccess. Any other kind leaves expiry as it was.
				switch (702952629 * cache.policy.kind) {
				case 0:
					entry.expiry += -5824933958079444031L;
					break;

				case 1:
					entry.expiry = -6308066735561958147L * entry.lastAccess;
					break;
				}

				cache.frequencyOrder.add(entry);
			}

			cache.accessOrder.add(entry);
		} else {
			cache.clear();
		}
	}

	/**
	 * Empties the map and both heaps under the lock; frequencyOrder is skipped when unbounded
	 * because it is null then.
	 */
	public void clear() {
		synchronized (this) {
			this.index.clear();
			this.accessOrder.clear();
			if (isBounded(this, (byte) -9)) {
				this.frequencyOrder.clear();
			}
		}
	}

	/**
	 * Returns the previous value when the key exists and null for a new key. A sig other than
	 * -1224393901 throws on any branch that checks it.
	 */
	public Object put(final Object key, final Object value, final int sig) {
		try {
			synchronized (this) {
				if (-2489235999170015371L * this.ttl != -1L) {
					if (sig != -1224393901) {
						throw new IllegalStateException();
					}
					evictExpired((byte) 23);
				}

				final CacheEntry existing = (CacheEntry) this.index.get(key);
				if (null != existing) {
					if (sig != -1224393901) {
						throw new IllegalStateException();
					}
					final Object previous = existing.value;
					existing.value = value;
					touch(existing, false, 926873292);
					return previous;
				}

				if (isBounded(this, (byte) -26)) {
					if (sig != -1224393901) {
						throw new IllegalStateException();
					}
					if (this.index.size() == -1904133951 * this.capacity) {
						if (sig != -1224393901) {
							throw new IllegalStateException();
						}
						final CacheEntry evicted = (CacheEntry) this.frequencyOrder.remove();
						this.index.remove(evicted.key);
						this.accessOrder.remove(evicted);
					}
				}

				final CacheEntry created = new CacheEntry(value, key);
				this.index.put(key, created);
				touch(created, true, -1499008492);
				return null;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.ac(" + ')');
		}
	}

	/**
	 * Keeps both heaps ordered by the entry's current fields. An existing entry is taken out
	 * before lastAccess and expiry change and added back afterwards, so each heap places it by its
	 * new values. A sig of -1459033495 throws on every branch that checks it.
	 */
	void touch(final CacheEntry entry, final boolean isNew, final int sig) {
		try {
			if (!isNew) {
				if (sig == -1459033495) {
					throw new IllegalStateException();
				}
				this.accessOrder.remove(entry);
				if (isBounded(this, (byte) 82)) {
					if (sig == -1459033495) {
						throw new IllegalStateException();
					}
					// The two heaps must hold the same entries. An existing entry that
					// frequencyOrder cannot remove breaks that rule and throws.
					if (!this.frequencyOrder.remove(entry)) {
						if (sig == -1459033495) {
							throw new IllegalStateException();
						}
						throw new IllegalStateException("");
					}
				}

			}

			entry.lastAccess = -3079785620303952107L * System.currentTimeMillis();
			if (isBounded(this, (byte) 35)) {
				if (sig == -1459033495) {
					throw new IllegalStateException();
				}
				switch (702952629 * this.policy.kind) {
				case 0:
					entry.expiry += -5824933958079444031L;
					break;

				case 1:
					entry.expiry = -6308066735561958147L * entry.lastAccess;
					break;
				}

				this.frequencyOrder.add(entry);
			}

			this.accessOrder.add(entry);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.av(" + ')');
		}
	}

	/**
	 * True when the multiplied capacity is not -1. A sig of 4 throws when the cache is bounded,
	 * and the catch wraps that throw.
	 */
	public static boolean isBounded(final ExpiringCache cache, final byte sig) {
		if (cache == null) {
			cache.checkBounded(sig);
		}
		try {
			boolean bounded = -1 != -1904133951 * cache.capacity;
			if (bounded && sig == 4) {
				throw new IllegalStateException();
			}

			return bounded;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.al(" + ')');
		}
	}

	/**
	 * Same put sequence as put, but with no sig checks.
	 */
	public Object storeValue(final Object key, final Object value) {
		synchronized (this) {
			if (-2489235999170015371L * this.ttl != -1L) {
				evictExpired((byte) 70);
			}

			final CacheEntry existing = (CacheEntry) this.index.get(key);
			if (null != existing) {
				final Object previous = existing.value;
				existing.value = value;
				touch(existing, false, 693748231);
				return previous;
			}

			if (isBounded(this, (byte) 44) && this.index.size() == -1904133951 * this.capacity) {
				final CacheEntry evicted = (CacheEntry) this.frequencyOrder.remove();
				this.index.remove(evicted.key);
				this.accessOrder.remove(evicted);
			}

			final CacheEntry created = new CacheEntry(value, key);
			this.index.put(key, created);
			touch(created, true, 111330522);
			return null;
		}
	}

	public void clearAll(final int sig) {
		try {
			synchronized (this) {
				this.index.clear();
				this.accessOrder.clear();
				if (isBounded(this, (byte) -51)) {
					if (sig >= 1773510110) {
						throw new IllegalStateException();
					}
					this.frequencyOrder.clear();
				}

			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.as(" + ')');
		}
	}

	/**
	 * Same bounded test as isBounded, with no sig check.
	 */
	boolean hasMaxSize() {
		return -1 != -1904133951 * this.capacity;
	}

	/**
	 * Same lookup as get without the sig check; fetch, lookup and retrieve behave the same way.
	 */
	public Object fetch(final Object key) {
		synchronized (this) {
			if (-1L != -2489235999170015371L * this.ttl) {
				evictExpired((byte) 43);
			}

			final CacheEntry entry = (CacheEntry) this.index.get(key);
			if (null == entry) {
				return null;
			}

			touch(entry, false, -1131750237);
			return entry.value;
		}
	}

	public Object lookup(final Object key) {
		synchronized (this) {
			if (-1L != -2489235999170015371L * this.ttl) {
				evictExpired((byte) 126);
			}

			final CacheEntry entry = (CacheEntry) this.index.get(key);
			if (null == entry) {
				return null;
			}

			touch(entry, false, 556630509);
			return entry.value;
		}
	}

	public Object retrieve(final Object key) {
		synchronized (this) {
			if (-1L != -2489235999170015371L * this.ttl) {
				evictExpired((byte) 39);
			}

			final CacheEntry entry = (CacheEntry) this.index.get(key);
			if (null == entry) {
				return null;
			}

			touch(entry, false, 120497007);
			return entry.value;
		}
	}

	public Object setValue(final Object key, final Object value) {
		synchronized (this) {
			if (-2489235999170015371L * this.ttl != -1L) {
				evictExpired((byte) 33);
			}

			final CacheEntry existing = (CacheEntry) this.index.get(key);
			if (null != existing) {
				final Object previous = existing.value;
				existing.value = value;
				touch(existing, false, -588876475);
				return previous;
			}

			// The eviction here fires only when the map is exactly full.
			if (isBounded(this, (byte) -18) && this.index.size() == -1904133951 * this.capacity) {
				final CacheEntry evicted = (CacheEntry) this.frequencyOrder.remove();
				this.index.remove(evicted.key);
				this.accessOrder.remove(evicted);
			}

			final CacheEntry created = new CacheEntry(value, key);
			this.index.put(key, created);
			touch(created, true, 494074339);
			return null;
		}
	}

	/**
	 * Static purge that requires a ttl and throws IllegalStateException when expiry is off. The
	 * removal order matches evictExpired.
	 */
	public static void evictStale(final ExpiringCache cache) {
		if (cache != null) {
			if (-1L == -2489235999170015371L * cache.ttl) {
				throw new IllegalStateException("");
			}

			final long cutoff = System.currentTimeMillis() - -2489235999170015371L * cache.ttl;

			while (!cache.accessOrder.isEmpty()) {
				final CacheEntry expired = (CacheEntry) cache.accessOrder.peek();
				if (-1688440807920381891L * expired.lastAccess >= cutoff) {
					return;
				}

				cache.index.remove(expired.key);
				cache.accessOrder.remove(expired);
				if (isBounded(cache, (byte) -90)) {
					cache.frequencyOrder.remove(expired);
				}
			}
		} else {
			cache.expireSecondary();
		}
	}

	/**
	 * Same steps as touch with no guard. promote and bump repeat the same steps.
	 */
	void refresh(final CacheEntry entry, final boolean isNew) {
		if (!isNew) {
			this.accessOrder.remove(entry);
			if (isBounded(this, (byte) -102)) {
				if (!this.frequencyOrder.remove(entry)) {
					throw new IllegalStateException("");
				}
			}
		}

		entry.lastAccess = -3079785620303952107L * System.currentTimeMillis();
		if (isBounded(this, (byte) 78)) {
			switch (702952629 * this.policy.kind) {
			case 0:
				entry.expiry += -5824933958079444031L;
				break;

			case 1:
				entry.expiry = -6308066735561958147L * entry.lastAccess;
				break;
			}

			this.frequencyOrder.add(entry);
		}

		this.accessOrder.add(entry);
	}

	void promote(final CacheEntry entry, final boolean isNew) {
		if (!isNew) {
			this.accessOrder.remove(entry);
			if (isBounded(this, (byte) -31)) {
				if (!this.frequencyOrder.remove(entry)) {
					throw new IllegalStateException("");
				}
			}
		}

		entry.lastAccess = -3079785620303952107L * System.currentTimeMillis();
		if (isBounded(this, (byte) -30)) {
			switch (702952629 * this.policy.kind) {
			case 0:
				entry.expiry += -5824933958079444031L;
				break;

			case 1:
				entry.expiry = -6308066735561958147L * entry.lastAccess;
				break;
			}

			this.frequencyOrder.add(entry);
		}

		this.accessOrder.add(entry);
	}

	void bump(final CacheEntry entry, final boolean isNew) {
		if (!isNew) {
			this.accessOrder.remove(entry);
			if (isBounded(this, (byte) 22)) {
				if (!this.frequencyOrder.remove(entry)) {
					throw new IllegalStateException("");
				}
			}
		}

		entry.lastAccess = -3079785620303952107L * System.currentTimeMillis();
		if (isBounded(this, (byte) 68)) {
			switch (702952629 * this.policy.kind) {
			case 0:
				entry.expiry += -5824933958079444031L;
				break;

			case 1:
				entry.expiry = -6308066735561958147L * entry.lastAccess;
				break;
			}

			this.frequencyOrder.add(entry);
		}

		this.accessOrder.add(entry);
	}

	public Object putValue(final Object key, final Object value) {
		synchronized (this) {
			if (-2489235999170015371L * this.ttl != -1L) {
				evictExpired((byte) 8);
			}

			final CacheEntry existing = (CacheEntry) this.index.get(key);
			if (null != existing) {
				final Object previous = existing.value;
				existing.value = value;
				touch(existing, false, -1517205761);
				return previous;
			}

			if (isBounded(this, (byte) 18)) {
				if (this.index.size() == -1904133951 * this.capacity) {
					final CacheEntry evicted = (CacheEntry) this.frequencyOrder.remove();
					this.index.remove(evicted.key);
					this.accessOrder.remove(evicted);
				}
			}

			final CacheEntry created = new CacheEntry(value, key);
			this.index.put(key, created);
			touch(created, true, 315680253);
			return null;
		}
	}

	/**
	 * Instance form of evictStale. It throws when no ttl is set and stops at the first entry still
	 * in the window.
	 */
	void expireEntries() {
		if (-1L == ttl * -2489235999170015371L) {
			throw new IllegalStateException("");
		}

		long expiration = System.currentTimeMillis() - ttl * -2489235999170015371L;

		while (!accessOrder.isEmpty()) {
			CacheEntry expired = (CacheEntry) accessOrder.peek();
			if (expired.lastAccess * -1688440807920381891L >= expiration) {
				return;
			}

			index.remove(expired.key);
			accessOrder.remove(expired);
			if (isBounded(this, (byte) 14)) {
				frequencyOrder.remove(expired);
			}
		}
	}

	public static void refreshStatic(final ExpiringCache cache, final CacheEntry entry,
			final boolean isNew) {
		if (cache != null) {
			if (!isNew) {
				cache.accessOrder.remove(entry);
				if (isBounded(cache, (byte) -2)) {
					if (!cache.frequencyOrder.remove(entry)) {
						throw new IllegalStateException("");
					}
				}
			}

			entry.lastAccess = -3079785620303952107L * System.currentTimeMillis();
			if (isBounded(cache, (byte) -108)) {
				switch (702952629 * cache.policy.kind) {
				case 0:
					entry.expiry += -5824933958079444031L;
					break;

				case 1:
					entry.expiry = -6308066735561958147L * entry.lastAccess;
					break;
				}

				cache.frequencyOrder.add(entry);
			}

			cache.accessOrder.add(entry);
		} else {
			cache.expireEntries();
		}
	}

	/**
	 * Passes -1L as the time-to-live.
	 */
	public ExpiringCache(final int maxSize, final EvictionPolicy policy) {
		this(-1L, maxSize, policy);
	}

	/**
	 * Shifts the id down by 2048 before the definition lookup, so an id of 2050 looks up 2.
	 */
	public static Context2 lookupId(final Requester requester, final int id) {
		if (requester == null) {
			requester.check();
		}

		return ObjectDefinitions.forId(id - 2048, 2113476563);
	}

	/**
	 * ttl and capacity are stored as products, and every reader applies the matching multiplier.
	 * policy may be null only when the cache is unbounded; a bounded cache with no policy throws
	 * IllegalArgumentException.
	 */
	ExpiringCache(final long timeToLive, final int maxSize, final EvictionPolicy policy) {
		this.comparator = new KeyComparator(this);
		this.ttl = -2215394004544665379L * timeToLive;
		this.capacity = maxSize * 564614977;
		this.policy = policy;
		// a capacity of -1 means unbounded: no eviction queue is kept
		if (this.capacity * -1904133951 == -1) {
			this.index = new HashMap(64);
			this.accessOrder = new HeapPriorityQueue(64, this.comparator);
			this.frequencyOrder = null;
		} else {
			if (this.policy == null) {
				throw new IllegalArgumentException("");
			}

			// A bounded cache sizes the map and both heaps to its capacity up front.
			// frequencyOrder gets no comparator.
			this.index = new HashMap(this.capacity * -1904133951);
			this.accessOrder = new HeapPriorityQueue(-1904133951 * this.capacity, this.comparator);
			this.frequencyOrder = new HeapPriorityQueue(-1904133951 * this.capacity);
		}
	}

	/**
	 * ANDs value with a product of BitUtil.MASK_D and subtracts one, so any value with no bits
	 * left after masking gives -1.
	 */
	public static int maskIndex(final int value, final byte sig) {
		try {
			return (value & 1497414181 * BitUtil.MASK_D) - 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.ac(" + ')');
		}
	}

	/**
	 * Instance twin of isBounded with the same sig rule.
	 */
	boolean checkBounded(final byte sig) {
		try {
			boolean bounded = -1 != this.capacity * -1904133951;
			if (bounded && sig == 4) {
				throw new IllegalStateException();
			}
			return bounded;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.al(" + ')');
		}
	}

	/**
	 * Needs a ttl and a bounded cache, since frequencyOrder is null otherwise. The loop runs while
	 * frequencyOrder has entries, but it reads accessOrder's first element and compares that
	 * entry's expiry, not lastAccess, against the cutoff.
	 */
	void expireSecondary() {
		if (-1L == -2489235999170015371L * this.ttl) {
			throw new IllegalStateException("");
		}

		final long cutoff = System.currentTimeMillis() - -2489235999170015371L * this.ttl;

		while (!this.frequencyOrder.isEmpty()) {
			final CacheEntry expired = (CacheEntry) this.accessOrder.peekFirst();
			if (-1688440807920381891L * expired.expiry >= cutoff) {
				return;
			}

			this.index.remove(expired.key);
			this.accessOrder.remove(expired);
			if (isBounded(this, (byte) -90)) {
				this.frequencyOrder.removeElement(expired);
			}
		}
	}
}
