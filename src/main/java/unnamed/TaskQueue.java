/*
 * Shared static lists for song handling.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TaskQueue {

	// Songs being cleared.
	static final List pending = new ArrayList();

	// The songs in play: the scheduler's list under the name SceneObject uses.
	static final List tasks = TaskScheduler.tasks;

	static final List handlers = new ArrayList();

	static final List listeners = new ArrayList();

	static final List items = new ArrayList();
}
