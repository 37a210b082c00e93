/*
 * A Buddy that also implements the host API's Friend interface, adding notify and chat-muted
 * flags.
 */
package unnamed;

public class Friend extends Buddy implements net.runelite.api.Friend {
	boolean notify;
	boolean chatMuted;
}
