/*
 * Forwards a chat message's type, sender and text to ChatLog.addMessage.
 */
package unnamed;

public class MessageLog
{
	static void add(int type, String sender, String text, byte guard)
	{
		ChatLog.addMessage(type, sender, text, guard);
	}
}
