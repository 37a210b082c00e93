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

	static final String errorPrefix = "Unable to find ";

	static final String friendListFull = "Your friend list is full.";

	static final String cannotAddSelf = "You cannot add yourself to your own friend list.";

	static final String removeFromIgnoreFirst = " is on your ignore list. Remove them from it first.";

	static final String alreadyFriendPrefix = "";

	static final String alreadyFriendSuffix = " is already on your friend list.";

	static final String ignoreListFull = "Your ignore list is full.";

	static final String removeFromFriendsFirst = " is on your friend list. Remove them from it first.";

	static final String cannotIgnoreSelf = "You cannot add yourself to your own ignore list.";

	static final String alreadyIgnoredPrefix = "";

	static final String alreadyIgnoredSuffix = " is already on your ignore list.";

	static final String loggedIn = " has logged in.";

	static final String loggedOut = " has logged out.";

	static final String listNotice = "Your list has changed.";

	static final String nameNotice = " has been noted.";
}
