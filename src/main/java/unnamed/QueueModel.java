/*
 * Wraps an ArrayDeque: initialize empties it, and isEmpty reports whether it holds anything.
 */
package unnamed;

import java.util.ArrayDeque;

public class QueueModel {
	final ArrayDeque entries = new ArrayDeque();

	void initialize() {
		this.entries.clear();
	}

	static boolean isEmpty(QueueModel model) {
		return model.entries.isEmpty();
	}
}
