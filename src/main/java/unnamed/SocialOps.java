/*
 * Interprets social script opcodes by popping operands from ScriptRunner and calling
 * Context.social. table picks the target list and order builds a comparator chain. For 3605 the
 * comparator is built before the list is picked, and the ignore list accepts only a plain name
 * order.
 */
package unnamed;

import java.util.Comparator;

/**
 * Script opcodes 3600-3606: add and remove friends and ignores, and the lists' sort orders.
 */
public class SocialOps {

	static int run(int opcode) {
		if (opcode == 3600) {
			Context.social.addFriend((String) ScriptRunner.popObject(), 0);
		} else if (opcode == 3601) {
			Context.social.removeFriend((String) ScriptRunner.popObject(), (byte) 0);
		} else if (opcode == 3602) {
			Context.social.addIgnoreEntry((String) ScriptRunner.popObject());
		} else if (opcode == 3603) {
			Context.social.updateFriend((String) ScriptRunner.popObject(), true, Integer.MAX_VALUE);
		} else if (opcode == 3604) {
			// The popped id chooses the list through table, so any value other than 0 or 1 acts on
			// Panels.current.
			table(ScriptRunner.popInt()).resetComparator();
		} else if (opcode == 3605) {
			// Pops run in the reverse of push order: the ascending flag, then the order id, then
			// the list id. Any flag value other than 1 means descending.
			boolean ascending = ScriptRunner.popInt() == 1;
			Comparator order = order(ScriptRunner.popInt(), ascending);
			AbstractNodeTable table = table(ScriptRunner.popInt());
			// An Ignore is no Layout: the ignore list takes only the name order.
			if (table != Context.social.ignoreList || order instanceof SortableEntryComparator) {
				table.setComparator(order);
			}
		} else if (opcode == 3606) {
			AbstractNodeTable.sortNodes(table(ScriptRunner.popInt()), 0);
		} else {
			// 2 signals an opcode outside 3600-3606; every handled opcode returns 1.
			return 2;
		}
		return 1;
	}

	// 0 the friend list, 1 the ignore list, 2 the friends chat channel
	static AbstractNodeTable table(int id) {
		// Any id other than 0 or 1 falls through to Panels.current.
		return id == 0 ? Context.social.friendList : id == 1 ? Context.social.ignoreList : Panels.current;
	}

	// 0 by name, 1 this world first, 2 online by name, 3 online by serial, 4 this world by name;
	// each chains the orders that settle the pairs it leaves, ending by name
	static Comparator order(int id, boolean ascending) {
		SortBase order;
		switch (id) {
			case 1:
				order = new PriorityComparator(ascending);
				break;
			case 2:
				order = new GammaComparator(ascending);
				order.chainComparator(new OnlineComparator(ascending), (byte) 0);
				break;
			case 3:
				order = new Clock(ascending);
				order.chainComparator(new OnlineComparator(ascending), (byte) 0);
				break;
			case 4:
				order = new SortOrderComparator(ascending);
				order.chainComparator(new PriorityComparator(ascending), (byte) 0);
				break;
			default:
				// Id 0 and any unknown id return a bare name order with nothing chained after it.
				return new SortableEntryComparator(ascending);
		}
		// Appended to the tail of every chain, so ties fall through each link in turn; for id 3
		// that is Clock, then OnlineComparator, then by name.
		order.chainComparator(new SortableEntryComparator(ascending), (byte) 0);
		return order;
	}
}
