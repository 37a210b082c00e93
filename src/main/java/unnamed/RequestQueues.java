/*
 * Drains one shared request queue on a worker thread: the head is taken under the queue's monitor,
 * run outside the lock so producers are not held, and unlinked only once done.
 */
package unnamed;

/**
 * The disk worker: runs queued reads and writes in order on its own thread, and ends after
 * pendingCount idle turns.
 */
public class RequestQueues implements Runnable {

	static final NodeDeque queue = new NodeDeque();
	static final Object lock = new Object();
	// SceneObject.flushPending resets the queue under these two names.
	static final NodeDeque queueA = queue;
	static final NodeDeque queueB = queue;
	static int pendingCount;
	static Thread thread;

	@Override
	public void run() {
		while (true) {
			QueuedRequest request;
			synchronized (queue) {
				request = (QueuedRequest) queue.first();
			}
			if (request != null) {
				// The first branch writes data under the key, the second reads the key and passes
				// the bytes to the group; any other value is unlinked without work.
				if (request.type * 1915325405 == 0) {
					request.source.write(request.key, request.data);
				} else if (request.type * 1915325405 == 1) {
					request.group.onGroupData(request.source, request.key, Notifier.read(request.key, request.source), false, 0);
				}
				synchronized (queue) {
					request.unlink();
				}
				continue;
			}
			synchronized (lock) {
				// Before returning, the count is zeroed and every thread waiting on lock is woken.
				if (pendingCount * 399792067 <= 1) {
					pendingCount = 0;
					lock.notifyAll();
					return;
				}
				pendingCount = (pendingCount * 399792067 - 1) * 1289212139;
			}
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
			}
		}
	}
}
