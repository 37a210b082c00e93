/*
 * Each test starts with a fresh client, a local player named "Me", a FriendManager over the shared
 * name table, and a loopback socket whose connection queues outgoing packets for sent() to read.
 * The chat log and the current friends chat are static, so setup clears them. Lists are filled by
 * feeding encoded packets to the client's handlers, and the tests then check list contents, chat
 * lines, posted events and queued packets.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

import net.runelite.api.ChatMessageType;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;
import net.runelite.api.events.RemovedFriend;
import net.runelite.api.hooks.Callbacks;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import server.Encoders;
import server.SocialEncoders;

// The social jobs as the program joins them: server packets through ServerPackets, script opcodes
// through ScriptRunner, the host's events through the client's callbacks.
public class SocialTest
{
	/**
	 * The callbacks append every posted event here, in posting order.
	 */
	final List<Object> events = new ArrayList<>();
	ServerSocket server;
	Socket socket;

	@Before
	public void setUpSocial() throws Exception
	{
		client.callbacks = new Callbacks()
		{
			public void post(Object event)
			{
				events.add(event);
			}

			public void postDeferred(Object event)
			{
				events.add(event);
			}
		};
		ClientApp.client = RuneLiteHooks.client = new client();
		client.locationManager = new LocationManager();
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
		client.connection = new Connections(socket);
		client.connection.cipher = new KeyStream(new int[4]);
		// The local player is named "Me", so "me" and "Me" are both refused later as the player's
		// own name.
		GameState2.localPlayer = new Player(new ValueComparator("Me", TileIndexTable.nameTable), new World());
		Context.social = new FriendManager(TileIndexTable.nameTable);
		ChatLog.lines.clear();
		// Clears any friends chat left by an earlier test; the channel tests read Panels.current
		// directly.
		Panels.current = null;
	}

	@After
	public void closeSocial() throws Exception
	{
		socket.close();
		server.close();
	}

	// Hands a packet that the server stand-in's encoder makes to the client's handler for the opcode.
	static void receive(int opcode, BiConsumer<Encoders.Body, String[]> encoder, String... args)
	{
		// Every encoder argument is a string, numbers included, for example "301" for a world.
		Encoders.Body body = new Encoders.Body();
		encoder.accept(body, args);
		WorldTest.receive(opcode, body);
	}

	static void runScript(int opcode, Object... operands)
	{
		for (Object operand : operands)
		{
			// Strings go on the object stack and everything else must be an Integer; operands are
			// pushed in order, so the last one ends up on top.
			if (operand instanceof String)
			{
				ScriptRunner.pushObject(operand);
			}
			else
			{
				ScriptRunner.pushInt((Integer) operand);
			}
		}
		// Runs one opcode directly on the pushed operands, without a script around it.
		ScriptRunner.runCommand(opcode, null, false);
	}

	static String lastChat()
	{
		return ChatLog.lines.isEmpty() ? null : ((ChatLine) ChatLog.lines.get(ChatLog.lines.size() - 1)).getValue();
	}

	// The name a queued packet of this type carries, or null when none is queued.
	static String sent(ClientOpcode type)
	{
		OutgoingPacket packet = client.connection.queue.poll();
		if (packet == null)
		{
			return null;
		}
		assertSame(type, packet.type);
		// The name starts two bytes past sizeOffset and stops before the final terminator byte;
		// the end comes from the write offset read through its multiplier. For "Dan" the length is
		// 3.
		int start = packet.sizeOffset + 2;
		return new String(packet.buffer.array, start, packet.buffer.offset * -602712499 - start - 1, StandardCharsets.ISO_8859_1);
	}

	static List<String> names(AbstractNodeTable table)
	{
		List<String> names = new ArrayList<>();
		for (int i = 0; i < table.getCount(); i++)
		{
			names.add(table.getNodeAtIndex(i, (byte) -1).getName());
		}
		return names;
	}

	static Layout friend(String name)
	{
		return (Layout) Context.social.friendList.findByName(name);
	}

	@Test
	public void friendPacketFillsTheListAndLoginNoticesWaitFiveSeconds()
	{
		receive(10, SocialEncoders::friends, "Alice", "301", "Bob", "0");
		assertEquals(Arrays.asList("Alice", "Bob"), names(Context.social.friendList));
		assertEquals(301, friend("Alice").getWorld());
		// One friends packet is enough for the manager to report ready.
		assertTrue(FriendManager.isReady(Context.social));

		// This packet moves Bob from world 0 to 302 and Alice from 301 to 0; both changes are
		// expected to queue pending entries, Bob's first.
		receive(10, SocialEncoders::friends, "Bob", "302", "Alice", "0");
		PendingLogin bob = (PendingLogin) NodeDeques.first(Context.social.friendList.pendingLogins);
		// Backdates Bob's entry by six seconds, past the five-second wait; the time is stored
		// through its multiplier.
		bob.time = (int) (Clock.currentTime(0) / 1000L - 6L) * -528610113;
		FriendManager.expireEntries(Context.social);
		assertEquals("Bob" + Strings.loggedIn, lastChat());
		assertEquals("Alice", ((PendingLogin) NodeDeques.first(Context.social.friendList.pendingLogins)).key.name);
		// Running expiry again adds no line, so the log still holds only Bob's notice.
		FriendManager.expireEntries(Context.social);
		assertEquals(1, ChatLog.lines.size());

		// "Carol/Bob" gives the current name before the slash and the previous name after it, so
		// Bob's entry becomes Carol and the count stays at 2.
		receive(10, SocialEncoders::friends, "Carol/Bob", "302");
		assertEquals(2, Context.social.friendList.getCount());
		assertNull(friend("Bob"));
		assertEquals("Bob", friend("Carol").getPrevName());
	}

	@Test
	public void addFriendRefusesWithANoticeOrSendsTheName()
	{
		receive(10, SocialEncoders::friends, "Alice", "301");
		receive(11, SocialEncoders::ignores, "Zed");
		// An empty name is refused without a chat line; the three lines counted later come from
		// "me", "Zed" and "alice".
		runScript(3600, "");
		runScript(3600, "me");
		assertEquals(Strings.cannotAddSelf, lastChat());
		runScript(3600, "Zed");
		assertEquals("Zed" + Strings.removeFromIgnoreFirst, lastChat());
		// Matching ignores case, and the notice repeats the name as typed.
		runScript(3600, "alice");
		assertEquals("alice" + Strings.alreadyFriendSuffix, lastChat());
		assertEquals(3, ChatLog.lines.size());
		assertNull(sent(ClientOpcode.FRIEND_ADD));

		// A large ignore list does not block adding a friend.
		for (int i = 0; i < 100; i++)
		{
			receive(11, SocialEncoders::ignores, "ignored" + i);
		}
		runScript(3600, "Dan");
		assertEquals("Dan", sent(ClientOpcode.FRIEND_ADD));
		// Together with Alice, the 199 added names make 200 friends, and at that count 3600
		// refuses with a notice and sends nothing.
		for (int i = 0; i < 199; i++)
		{
			receive(10, SocialEncoders::friends, "friend" + i, "0");
		}
		runScript(3600, "Eve");
		assertEquals(Strings.friendListFull, lastChat());
		assertNull(sent(ClientOpcode.FRIEND_ADD));
	}

	@Test
	public void removeFriendPostsTheEventAndSendsOnlyWhenListed()
	{
		receive(10, SocialEncoders::friends, "Alice", "301");
		// A name that is not listed posts no event and queues no packet.
		runScript(3601, "Nobody");
		assertTrue(events.isEmpty());
		assertNull(sent(ClientOpcode.FRIEND_REMOVE));
		// Removing a listed friend posts RemovedFriend, removes the local entry and queues the
		// name.
		runScript(3601, "Alice");
		assertEquals("Alice", ((RemovedFriend) events.get(0)).getNameable().getName());
		assertEquals(0, Context.social.friendList.getCount());
		assertEquals("Alice", sent(ClientOpcode.FRIEND_REMOVE));
	}

	@Test
	public void ignoreListPacketGuardsAndRemoval()
	{
		receive(11, SocialEncoders::ignores, "Zed", "Yan");
		// "Xi/Yan" renames Yan to Xi instead of adding an entry, which leaves two names.
		receive(11, SocialEncoders::ignores, "Xi/Yan");
		assertEquals(Arrays.asList("Xi", "Zed"), names(Context.social.ignoreList));
		receive(10, SocialEncoders::friends, "Alice", "301");
		runScript(3602, "Me");
		assertEquals(Strings.cannotIgnoreSelf, lastChat());
		runScript(3602, "Alice");
		assertEquals("Alice" + Strings.removeFromFriendsFirst, lastChat());
		// Matching ignores case here too, and the notice repeats the typed "zed".
		runScript(3602, "zed");
		assertEquals("zed" + Strings.alreadyIgnoredSuffix, lastChat());
		// The name is sent, but Wu is not added locally: after the removal below the list holds
		// only Xi.
		runScript(3602, "Wu");
		assertEquals("Wu", sent(ClientOpcode.IGNORE_ADD));

		// Removing an ignore also posts RemovedFriend.
		runScript(3603, "Zed");
		assertEquals("Zed", ((RemovedFriend) events.get(0)).getNameable().getName());
		assertEquals("Zed", sent(ClientOpcode.IGNORE_REMOVE));
		assertEquals(Arrays.asList("Xi"), names(Context.social.ignoreList));

		// With Xi, the 99 added names make 100 ignores, and at that count 3602 refuses with a
		// notice.
		for (int i = 0; i < 99; i++)
		{
			receive(11, SocialEncoders::ignores, "ignored" + i);
		}
		runScript(3602, "Vic");
		assertEquals(Strings.ignoreListFull, lastChat());
	}

	List<String> eventNames()
	{
		List<String> names = new ArrayList<>();
		for (Object event : events)
		{
			// Any event that is not a join is cast as a leave, so any other event type here would
			// throw.
			names.add(event instanceof FriendsChatMemberJoined ? "joined " + ((FriendsChatMemberJoined) event).getMember().getName() : "left " + ((FriendsChatMemberLeft) event).getMember().getName());
		}
		return names;
	}

	@Test
	public void channelPacketThenMembersJoinAndLeave()
	{
		// Arguments are the owner, the channel name and one more value, then one triple per
		// member: name, world and rank. Owner and name come back in lower case, and rank 2 on "Me"
		// becomes RANK_2.
		receive(12, SocialEncoders::channel, "Owner", "Chan", "0", "Me", "301", "2", "Ann", "301", "0", "Bo", "302", "1");
		FriendsChat chat = Panels.current;
		assertEquals("owner", chat.getOwner());
		assertEquals("chan", chat.getName());
		assertEquals(FriendsChatRank.RANK_2, chat.getMyRank());
		receive(13, SocialEncoders::member, "Cy", "303", "0");
		// Rank -128 removes the member when the world matches: Ann on 301 leaves, but Bo, listed
		// on 302, stays because the packet names world 999.
		receive(13, SocialEncoders::member, "Ann", "301", "-128");
		receive(13, SocialEncoders::member, "Bo", "999", "-128");
		// Members of the first packet each post a join, in packet order, before the later packets.
		assertEquals(Arrays.asList("joined Me", "joined Ann", "joined Bo", "joined Cy", "left Ann"), eventNames());
		assertEquals(Arrays.asList("Me", "Bo", "Cy"), names(chat));
		// A channel packet with no arguments clears the current chat.
		receive(12, SocialEncoders::channel);
		assertNull(Panels.current);
	}

	@Test
	public void channelNameWithoutLettersAndAFullChannel()
	{
		List<String> args = new ArrayList<>(Arrays.asList("Owner", "chan_", "0"));
		for (int i = 0; i < 500; i++)
		{
			args.addAll(Arrays.asList("m" + i, "301", "0"));
		}
		receive(12, SocialEncoders::channel, args.toArray(new String[0]));
		// The test expects the name "chan_" to be stored as an empty string.
		assertEquals("", Panels.current.getName());
		receive(13, SocialEncoders::member, "Late", "301", "0");
		// 500 members fill the channel, so the later join is dropped.
		assertEquals(500, Panels.current.getCount());
		assertNull(Panels.current.findByName("Late"));
	}

	@Test
	public void membersFollowTheFriendAndIgnoreLists()
	{
		receive(12, SocialEncoders::channel, "Owner", "Chan", "0", "Ann", "301", "0");
		ChatMember ann = (ChatMember) Panels.current.findByName("Ann");
		assertFalse(ann.isActive());
		assertFalse(ann.isMuted());
		// A later friends packet updates the existing member object, not only members that join
		// afterwards.
		receive(10, SocialEncoders::friends, "Ann", "301");
		assertTrue(ann.isActive());
		receive(11, SocialEncoders::ignores, "Ann");
		assertTrue(ann.isMuted());
	}

	static List<String> shown()
	{
		List<String> shown = new ArrayList<>();
		for (Object line : ChatLog.shown())
		{
			shown.add(((ChatLine) line).getName() + ": " + ((ChatLine) line).getValue());
		}
		return shown;
	}

	@Test
	public void chatPacketsBecomeLinesThatTheListsFilter()
	{
		receive(14, SocialEncoders::chat, "2", "Zed", "hello");
		receive(14, SocialEncoders::chat, "3", "Amy", "psst");
		// From strangers, the type-2 line is shown and the type-3 line is hidden; making Amy a
		// friend shows hers, and ignoring Zed hides his.
		assertEquals(Arrays.asList("Zed: hello"), shown());
		receive(10, SocialEncoders::friends, "Amy", "301");
		receive(11, SocialEncoders::ignores, "Zed");
		assertEquals(Arrays.asList("Amy: psst"), shown());
	}

	@Test
	public void aBarMarksTheGroupVariantOfClanLines()
	{
		// On a type-60 line, a leading bar selects CLAN_GIM_CHAT and is removed from the text.
		receive(14, SocialEncoders::chat, "60", "Clan", "|gim");
		ChatLine line = (ChatLine) ChatLog.lines.get(0);
		assertEquals(ChatMessageType.CLAN_GIM_CHAT, line.getType());
		assertEquals("gim", line.getValue());
		// The type is fixed when the line arrives, so editing the text does not change it.
		line.setValue("edited");
		assertEquals(ChatMessageType.CLAN_GIM_CHAT, line.getType());
		receive(14, SocialEncoders::chat, "60", "Clan", "plain");
		assertEquals(ChatMessageType.CLAN_CHAT, ((ChatLine) ChatLog.lines.get(1)).getType());
	}

	@Test
	public void scriptsChainSortOrdersOnTheFriendList()
	{
		// Sets the current world to 301, written through the field's multiplier.
		client.currentWorld = 301 * -2044139413;
		receive(10, SocialEncoders::friends, "Cat", "0", "Amy", "302", "Bob", "301");
		// 3604 starts a chain for list 0, 3605 adds an order and its direction, and 3606 applies
		// the chain. Order 1 followed by order 0 gives Bob (world 301, the current one), then Amy
		// (302), then Cat (0).
		runScript(3604, 0);
		runScript(3605, 0, 1, 1);
		runScript(3605, 0, 0, 1);
		runScript(3606, 0);
		assertEquals(Arrays.asList("Bob", "Amy", "Cat"), names(Context.social.friendList));
		// Starting a new chain drops order 1, so order 0 descending gives plain reverse name
		// order: Cat, Bob, Amy.
		runScript(3604, 0);
		runScript(3605, 0, 0, 0);
		runScript(3606, 0);
		assertEquals(Arrays.asList("Cat", "Bob", "Amy"), names(Context.social.friendList));
	}

	@Test
	public void ordersTwoToFourDecideEveryPairOfAMixedList()
	{
		client.currentWorld = 301 * -2044139413;
		receive(10, SocialEncoders::friends, "Fay", "303", "Dan", "0", "Bob", "301", "Eve", "301", "Amy", "302", "Cat", "0");
		List<List<String>> expected = Arrays.asList(Arrays.asList("Amy", "Bob", "Eve", "Fay", "Cat", "Dan"),
			Arrays.asList("Fay", "Bob", "Eve", "Amy", "Cat", "Dan"), Arrays.asList("Bob", "Eve", "Amy", "Cat", "Dan", "Fay"));
		for (int order = 2; order <= 4; order++)
		{
			for (int ascending = 1; ascending >= 0; ascending--)
			{
				runScript(3604, 0);
				runScript(3605, 0, order, ascending);
				runScript(3606, 0);
				List<String> names = new ArrayList<>(expected.get(order - 2));
				// The descending result is expected to be the exact reverse of the ascending one,
				// so each order has to rank every pair, ties included.
				if (ascending == 0)
				{
					Collections.reverse(names);
				}
				assertEquals(names, names(Context.social.friendList));
			}
		}
	}

	@Test
	public void theIgnoreListKeepsTheNameOrderForOrdersThatReadFriends()
	{
		receive(11, SocialEncoders::ignores, "Zed", "Yan");
		// Sorts the ignore list (list 1) by order 1; an ignore added later still lands in name
		// order, Abe before Yan and Zed.
		runScript(3604, 1);
		runScript(3605, 1, 1, 1);
		runScript(3606, 1);
		receive(11, SocialEncoders::ignores, "Abe");
		assertEquals(Arrays.asList("Abe", "Yan", "Zed"), names(Context.social.ignoreList));
	}
}
