package unnamed;

public class SoundRegistry {

	static void enqueue(NodeDeque deque, Node node) {
		deque.addLast(node);
	}
}
