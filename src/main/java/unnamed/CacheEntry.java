/*
 * A NodeDeque that also carries a key, a value and two timestamps for an expiring cache, and is
 * ordered by expiry. It also has a static helper that adds a script event to ScriptRunner.pending,
 * so the runner sees it on its next pass.
 */
package unnamed;

public class CacheEntry extends NodeDeque implements Comparable {

   Object key;
   Object value;
   long lastAccess;
   long expiry;

   CacheEntry() {
   }

   // An ExpiringCache entry.
   CacheEntry(Object value, Object key) {
      this.value = value;
      this.key = key;
   }

   // Eviction order: lowest expiry first (fewest uses, or oldest use).
   @Override
   public int compareTo(Object other) {
      return Long.compare(this.expiry * 6152567500610307137L, ((CacheEntry) other).expiry * 6152567500610307137L);
   }

   Node getFirst() {
      return NodeDeques.first(this);
   }

   // Queues a script event; the loop runs it in the next cycle.
   static void dispatch(Object queue, ScriptEvent event) {
      ScriptRunner.pending.add(event);
   }
}
