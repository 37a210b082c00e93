/*
 * As a Node, a request sits in RequestQueues.queue, which Notifier.read scans.
 */
package unnamed;

/**
 * A disk job for the worker: type 0 writes data under key, type 1 reads key for group.
 */
public class QueuedRequest extends Node {

	int type;
	int key;
	byte[] data;
	ArchiveSource source;
	ResourceGroup group;
}
