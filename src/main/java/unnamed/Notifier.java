/*
 * Serves archive reads to resource groups, checking disk writes that are still queued before the
 * file itself.
 */
package unnamed;

public class Notifier {

	/**
	 * Hands a group its bytes from disk at once.
	 */
	static void requestLocal(int index, ArchiveSource source, ResourceGroup group, int check) {
		group.onGroupData(source, index, read(index, source), true, 0);
	}

	// The bytes of a key: a queued write of it first, since it is newer than the file.
	static byte[] read(int index, ArchiveSource source) {
		// The queue stays locked while it is scanned, so no request can be added or removed during
		// the walk.
		synchronized (RequestQueues.queue) {
			for (QueuedRequest request = (QueuedRequest) RequestQueues.queue.first(); request != null; request = (QueuedRequest) ListUtil.next(RequestQueues.queue)) {
				// Only a type 0 request, a write, for the same key and source counts, and its
				// bytes are returned before they reach the file.
				if (request.key == index && request.source == source && request.type * 1915325405 == 0) {
					return request.data;
				}
			}
		}
		// With no matching queued write, the bytes come from the source itself.
		return source.read(index, 0);
	}
}
