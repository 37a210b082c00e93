/*
 * Both helpers append at the tail, so emitters keep insertion order; enqueue accepts any
 * NodeDeque.
 */
package unnamed;

// A list of ambient sound emitters: each world view keeps one.
public class SoundRegistry extends NodeDeque {

	static void add(SoundRegistry registry, Node emitter) {
		registry.addLast(emitter);
	}

	static void enqueue(NodeDeque deque, Node node) {
		deque.addLast(node);
	}
}
