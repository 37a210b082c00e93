/*
 * Defines a Task whose hooks swap the first two entries of the shared TaskScheduler.tasks list
 * when both are present and their tasks report ready; otherwise the list is left as is. Both hooks
 * return true, except that the checked hook throws on a low key.
 */
package unnamed;

public class SwapSongTask extends Task {
	static final int PRIORITY = 1;
	static final int DEFAULT_WEIGHT = 33;
	
	public static EntryKind[] valuesArray(int unused) {
        try {
            // Builds a new array on every call, holding the thirteen EntryKind constants named
            // here in this order.
            return new EntryKind[]{EntryKind.FIRST, EntryKind.SECOND, EntryKind.THIRD, EntryKind.FOURTH, EntryKind.FIFTH, EntryKind.SIXTH, EntryKind.SEVENTH, EntryKind.EIGHTH, EntryKind.NINTH, EntryKind.TENTH, EntryKind.ELEVENTH, EntryKind.TWELFTH, EntryKind.THIRTEENTH};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("rt.al(").append(')').toString());
        }
    }
	
	@Override
	public boolean swapFirstTwo() {
		// With zero or one task there is nothing to swap.
		if (TaskScheduler.tasks.size() <= 1)
			return true;
		// && short-circuits, so entry 1 is null-checked before it is cast and asked isReady.
		if (TaskScheduler.tasks.get(0) != null)
			if (((TaskNode) TaskScheduler.tasks.get(0)).task.isReady(-1159830290)
					&& TaskScheduler.tasks.get(1) != null
					&& ((TaskNode) TaskScheduler.tasks.get(1)).task.isReady(612175538)) {
				TaskNode node = (TaskNode) TaskScheduler.tasks.get(0);
				TaskScheduler.tasks.set(0, TaskScheduler.tasks.get(1));
				TaskScheduler.tasks.set(1, node);
			}
		return true;
	}

	public SwapSongTask(Task task) {
		super(task);
		this.name = "SwapSongTask";
	}
	
	@Override
	public boolean swapFirstTwoChecked(int key) {
		try {
			if (TaskScheduler.tasks.size() > 1) {
				// A key at or below 916292500 throws IllegalStateException at each stage reached.
				// With one task or fewer, no check runs: key 0 with one task returns true, while
				// key 0 with two tasks throws here.
				if (key <= 916292500)
					throw new IllegalStateException();
				if (TaskScheduler.tasks.get(0) != null && ((TaskNode) TaskScheduler.tasks.get(0)).task.isReady(-846685095)) {
					if (key <= 916292500)
						throw new IllegalStateException();
					if (TaskScheduler.tasks.get(1) != null) {
						if (key <= 916292500)
							throw new IllegalStateException();
						if (((TaskNode) TaskScheduler.tasks.get(1)).task.isReady(-243997428)) {
							if (key <= 916292500)
								throw new IllegalStateException();
							TaskNode node = (TaskNode) TaskScheduler.tasks.get(0);
							TaskScheduler.tasks.set(0, TaskScheduler.tasks.get(1));
							TaskScheduler.tasks.set(1, node);
						}
					}
				}
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("rt.al(").append(')').toString());
		}
	}

}
