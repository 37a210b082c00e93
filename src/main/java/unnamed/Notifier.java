package unnamed;

public class Notifier {

	/**
	 * Hands a group its bytes from disk at once, taking a queued write of that key first since it
	 * is newer than the file.
	 */
	static void requestLocal(int index, ArchiveSource source, ResourceGroup group, int check) {
		byte[] data = null;
		synchronized (RequestQueues.queue) {
			for (QueuedRequest request = (QueuedRequest) RequestQueues.queue.first(); request != null; request = (QueuedRequest) ListUtil.next(RequestQueues.queue)) {
				if (request.key == index && request.source == source && request.type * 1915325405 == 0) {
					data = request.data;
					break;
				}
			}
		}
		group.onGroupData(source, index, data != null ? data : source.read(index, 0), true, 0);
	}
}
