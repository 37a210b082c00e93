/*
 * Posts the ignore-list-full notice to the chat log with an empty sender.
 */
package unnamed;

public class ListNotices {
	static void showFull(byte guard) {
		ChatLog.addMessage(30, "", Strings.ignoreListFull, guard);
	}
}
