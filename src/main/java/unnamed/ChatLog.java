/*
 * Keeps a bounded chat history in a shared list and filters it for display using ignore and friend
 * checks on each line.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The chat: the last 100 lines, oldest first.
 */
public class ChatLog {
	static final ArrayList lines = new ArrayList();

	static void addMessage(int type, String name, String text, byte guard) {
		lines.add(new ChatLine(type, name, null, text));
		if (lines.size() > 100) {
			// One line is dropped per add, so after any add the list holds at most 100 lines.
			lines.remove(0);
		}
	}

	/**
	 * The lines the chat shows: none from an ignored name, and private ones (type 3) only from a
	 * friend.
	 */
	static ArrayList shown() {
		ArrayList shown = new ArrayList();
		for (Object entry : lines) {
			ChatLine line = (ChatLine) entry;
			if (!ChatLine.isSecondaryActive(line) && (line.typeId * 1979105943 != 3 || ChatLine.isPrimaryActive(line))) {
				shown.add(line);
			}
		}
		return shown;
	}
}
