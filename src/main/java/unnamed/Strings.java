/*
 * Fixed texts for the friend and ignore lists. The suffix texts begin with a space, so they read
 * correctly after a player's name. NONE_ALT and NONE_ALT2 are the same string as NONE, and
 * DEFAULT_NAME is the four letters null, not a null reference.
 */
package unnamed;

/**
 * Message texts.
 */
public class Strings {

	static final String DEFAULT_NAME = "null";

	static final String NONE = "None";

	static final String NONE_ALT = NONE;

	static final String NONE_ALT2 = NONE;

	static final String prefix = "::";

	/**
	 * Ends in a space so that the name can follow it directly.
	 */
	static final String errorPrefix = "No player here is named ";

	static final String friendListFull = "The friend list has no room left.";

	static final String cannotAddSelf = "Your own name cannot be a friend.";

	/**
	 * Begins with a space and is meant to follow a name.
	 */
	static final String removeFromIgnoreFirst = " is ignored: take the name off the ignore list first.";

	static final String alreadyFriendPrefix = "";

	static final String alreadyFriendSuffix = " is a friend already.";

	static final String ignoreListFull = "The ignore list has no room left.";

	static final String removeFromFriendsFirst = " is a friend: take the name off the friend list first.";

	static final String cannotIgnoreSelf = "Your own name cannot be ignored.";

	static final String alreadyIgnoredPrefix = "";

	static final String alreadyIgnoredSuffix = " is ignored already.";

	static final String loggedIn = " is online now.";

	static final String loggedOut = " is offline now.";

	static final String listNotice = "Your list has changed.";

	static final String nameNotice = " has been noted.";
}
