/*
 * Lists every client-to-server packet type as a shared constant that pairs an opcode number with a
 * size rule. Both fields are final, so each constant is fixed once the class loads. Opcodes run
 * from 0 to 51 with none repeated, so a table of 52 slots can be indexed directly by opcode. A
 * size of zero or more is a fixed body length, and the two negative markers are kept apart from
 * any real count.
 */
package unnamed;

// Client-to-server packet types: opcode and size (fixed byte count, VAR_BYTE or VAR_SHORT).
public class ClientOpcode
{
	/**
	 * The markers are negative so they can never equal a real byte count, which is zero or more.
	 * Any code that reads size must test for them before using it as a length.
	 */
	static final int VAR_BYTE = -1;
	static final int VAR_SHORT = -2;

	/**
	 * IDLE is the only fixed-size type here, and its body is zero bytes long.
	 */
	static final ClientOpcode IDLE = new ClientOpcode(0, 0);
	static final ClientOpcode PLAYER_OPTION_1 = new ClientOpcode(1, VAR_BYTE);
	static final ClientOpcode PLAYER_OPTION_4 = new ClientOpcode(2, VAR_BYTE);
	static final ClientOpcode PLAYER_OPTION_6 = new ClientOpcode(3, VAR_BYTE);
	static final ClientOpcode PLAYER_OPTION_7 = new ClientOpcode(4, VAR_BYTE);
	static final ClientOpcode FRIEND_ADD = new ClientOpcode(5, VAR_BYTE);
	static final ClientOpcode FRIEND_REMOVE = new ClientOpcode(6, VAR_BYTE);
	static final ClientOpcode IGNORE_REMOVE = new ClientOpcode(7, VAR_BYTE);
	static final ClientOpcode NAME_NOTICE = new ClientOpcode(8, VAR_BYTE);
	static final ClientOpcode NAME_VALUE = new ClientOpcode(9, VAR_BYTE);
	/**
	 * SERVER_EVENT is the only type that uses VAR_SHORT. Every type other than it and IDLE uses
	 * VAR_BYTE.
	 */
	static final ClientOpcode SERVER_EVENT = new ClientOpcode(10, VAR_SHORT);
	static final ClientOpcode EXAMINE_GROUND_ITEM = new ClientOpcode(11, VAR_BYTE);
	static final ClientOpcode EXAMINE_NPC = new ClientOpcode(12, VAR_BYTE);
	static final ClientOpcode EXAMINE_OBJECT = new ClientOpcode(13, VAR_BYTE);
	static final ClientOpcode GROUND_ITEM_OP1 = new ClientOpcode(14, VAR_BYTE);
	static final ClientOpcode GROUND_ITEM_OP2 = new ClientOpcode(15, VAR_BYTE);
	static final ClientOpcode GROUND_ITEM_OP3 = new ClientOpcode(16, VAR_BYTE);
	static final ClientOpcode GROUND_ITEM_OP4 = new ClientOpcode(17, VAR_BYTE);
	static final ClientOpcode GROUND_ITEM_OP5 = new ClientOpcode(18, VAR_BYTE);
	static final ClientOpcode IDENTIFIER_OP = new ClientOpcode(19, VAR_BYTE);
	static final ClientOpcode ITEM_ON_GROUND_ITEM = new ClientOpcode(20, VAR_BYTE);
	static final ClientOpcode ITEM_ON_NPC = new ClientOpcode(21, VAR_BYTE);
	static final ClientOpcode ITEM_ON_OBJECT = new ClientOpcode(22, VAR_BYTE);
	static final ClientOpcode ITEM_ON_PLAYER = new ClientOpcode(23, VAR_BYTE);
	static final ClientOpcode NPC_OP1 = new ClientOpcode(24, VAR_BYTE);
	static final ClientOpcode NPC_OP2 = new ClientOpcode(25, VAR_BYTE);
	static final ClientOpcode NPC_OP3 = new ClientOpcode(26, VAR_BYTE);
	static final ClientOpcode NPC_OP4 = new ClientOpcode(27, VAR_BYTE);
	static final ClientOpcode NPC_OP5 = new ClientOpcode(28, VAR_BYTE);
	static final ClientOpcode OBJECT_OP1 = new ClientOpcode(29, VAR_BYTE);
	static final ClientOpcode OBJECT_OP2 = new ClientOpcode(30, VAR_BYTE);
	static final ClientOpcode OBJECT_OP3 = new ClientOpcode(31, VAR_BYTE);
	static final ClientOpcode OBJECT_OP4 = new ClientOpcode(32, VAR_BYTE);
	static final ClientOpcode OBJECT_OP5 = new ClientOpcode(33, VAR_BYTE);
	static final ClientOpcode PLAYER_OP1 = new ClientOpcode(34, VAR_BYTE);
	static final ClientOpcode PLAYER_OP2 = new ClientOpcode(35, VAR_BYTE);
	static final ClientOpcode PLAYER_OP3 = new ClientOpcode(36, VAR_BYTE);
	static final ClientOpcode PLAYER_OP4 = new ClientOpcode(37, VAR_BYTE);
	static final ClientOpcode PLAYER_OP5 = new ClientOpcode(38, VAR_BYTE);
	static final ClientOpcode PLAYER_OP6 = new ClientOpcode(39, VAR_BYTE);
	static final ClientOpcode PLAYER_OP7 = new ClientOpcode(40, VAR_BYTE);
	static final ClientOpcode PLAYER_OP8 = new ClientOpcode(41, VAR_BYTE);
	static final ClientOpcode TARGET_ON_GROUND_ITEM = new ClientOpcode(42, VAR_BYTE);
	static final ClientOpcode TARGET_ON_NPC = new ClientOpcode(43, VAR_BYTE);
	static final ClientOpcode TARGET_ON_OBJECT = new ClientOpcode(44, VAR_BYTE);
	static final ClientOpcode TARGET_ON_PLAYER = new ClientOpcode(45, VAR_BYTE);
	static final ClientOpcode TARGET_ON_WIDGET = new ClientOpcode(46, VAR_BYTE);
	static final ClientOpcode WIDGET_BUTTON = new ClientOpcode(47, VAR_BYTE);
	static final ClientOpcode RESUME_DIALOG = new ClientOpcode(48, VAR_BYTE);
	static final ClientOpcode WIDGET_OP = new ClientOpcode(49, VAR_BYTE);
	static final ClientOpcode WORLD_ENTITY_OP = new ClientOpcode(50, VAR_BYTE);
	/**
	 * IGNORE_ADD takes the last number, 51, instead of sitting next to IGNORE_REMOVE at 7. A new
	 * type must use a number not already taken; the next free one is 52.
	 */
	static final ClientOpcode IGNORE_ADD = new ClientOpcode(51, VAR_BYTE);

	/**
	 * The number that identifies this packet type.
	 */
	final int opcode;
	final int size;

	/**
	 * Values are stored as given and nothing checks for repeats, so the constants above must keep
	 * opcodes unique themselves.
	 */
	ClientOpcode(int opcode, int size)
	{
		this.opcode = opcode;
		this.size = size;
	}
}
