/*
 * Checks ExpiringCache in two modes. In one, an entry is gone once its time to live in
 * milliseconds has passed. In the other, the size is bounded and an EvictionPolicy chooses which
 * key goes when a third key arrives. Ordering rests on Thread.sleep, so the 1100 ms and 20 ms gaps
 * are what keep the times apart.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CacheExpiringTest {

	@Test
	public void entryExpiresAfterItsTimeToLive() throws InterruptedException {
		// 1000 ms time to live; after the 1100 ms sleep the entry must be gone.
		ExpiringCache cache = new ExpiringCache(1000L, -1, null);
		cache.put("a", 1, -1224393901);
		assertEquals(1, cache.get("a", 1348492305));
		Thread.sleep(1100);
		assertNull(cache.get("a", 1348492305));
	}

	@Test
	public void boundedCacheEvictsByPolicy() throws InterruptedException {
		ExpiringCache leastUsed = new ExpiringCache(2, new EvictionPolicy(0));
		leastUsed.put("a", 1, -1224393901);
		leastUsed.put("b", 2, -1224393901);
		// Reading "a" leaves "b" as the key neither read nor put since, and adding "c" to the
		// two-entry cache is expected to drop "b".
		leastUsed.get("a", 1348492305);
		leastUsed.put("c", 3, -1224393901);
		assertNull(leastUsed.get("b", 1348492305));
		assertEquals(1, leastUsed.get("a", 1348492305));

		ExpiringCache oldest = new ExpiringCache(2, new EvictionPolicy(1));
		oldest.put("a", 1, -1224393901);
		// The sleeps give each touch its own time. When "c" is put, "b" is the key touched longest
		// ago, because "a" was read after "b" was put, and "b" is expected to go.
		Thread.sleep(20);
		oldest.put("b", 2, -1224393901);
		Thread.sleep(20);
		oldest.get("a", 1348492305);
		Thread.sleep(20);
		oldest.put("c", 3, -1224393901);
		assertNull(oldest.get("b", 1348492305));
		assertEquals(3, oldest.get("c", 1348492305));
	}
}
