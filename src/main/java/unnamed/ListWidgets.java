/*
 * Runs ListEvents.fire first, then refreshes Panels.current, but only when it is not null.
 */
package unnamed;

public class ListWidgets {

	/**
	 * The ignore list changed: the chat lines and the channel members drop their cached answers.
	 */
	static void refresh(byte guard) {
		ListEvents.fire(guard);
		if (Panels.current != null) {
			Panels.current.refreshAll();
		}
	}
}
