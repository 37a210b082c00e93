/*
 * Holds one song entry: its stream is fixed when built, the task is assigned later, and marked
 * starts false.
 */
package unnamed;

// A song in the scheduler's list: its stream, the task that brought it in, and the event sent when it is cleared.
public class TaskNode {

	Task task;

	final ActiveSound sound;

	int eventType;

	int eventValue;

	boolean marked;

	TaskNode(ActiveSound sound, int eventType, int eventValue) {
		this.sound = sound;
		this.eventType = eventType * -955048293;
		this.eventValue = eventValue * -1538766917;
	}
}
