/*
 * Adds a type-30 chat message with an empty sender: the name followed by
 * Strings.removeFromFriendsFirst.
 */
package unnamed;

public class FriendNotices {
	static void showAlreadyFriend(String name, byte guard) {
		ChatLog.addMessage(30, "", name + Strings.removeFromFriendsFirst, guard);
	}
}
