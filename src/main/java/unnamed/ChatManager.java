/*
 * Forwards chat messages to ChatLog with the same arguments.
 */
package unnamed;

public class ChatManager
{
	static void addMessage(int type, String sender, String text, byte guard)
	{
		ChatLog.addMessage(type, sender, text, guard);
	}
}
