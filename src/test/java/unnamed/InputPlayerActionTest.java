/*
 * connect opens a loopback connection and a fresh World, and sets a temporary local player. Two
 * opcode 36 packets then place index 1 "me" and index 300 "Bob Smith". Only afterwards does the
 * local player become the node at index 1. Script command 3706 or RsaConfig.applyPlayerAction then
 * picks a player by name, and the tests check the outgoing queue and ChatLog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import server.Encoders.Body;

// A script's player option by name: the packet for a player in the list, or the chat error.
public class InputPlayerActionTest
{
	ServerSocket server;
	Socket socket;
	World world;

	@Before
	public void connect() throws Exception
	{
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
		client.connection = new Connections(socket);
		client.connection.cipher = new KeyStream(new int[4]);
		world = new World();
		// A local player must exist before the first packet is received; it is replaced by the
		// node at index 1 once both packets are in.
		GameState2.localPlayer = new Player(new ValueComparator("me", TileIndexTable.nameTable), world);
		client.playerList.playerCount = 0;
		// the server places the local player (index 1) and Bob Smith (index 300) in the local view
		WorldTest.receive(36, new Body().writeShort(1).writeString("me"));
		WorldTest.receive(36, new Body().writeShort(300).writeString("Bob Smith"));
		GameState2.localPlayer = (Player) NodeHashTable.findInTable(world.nodes, 1);
		ChatLog.lines.clear();
	}

	@After
	public void close() throws Exception
	{
		socket.close();
		server.close();
	}

	@Test
	public void aNamedPlayerGetsTheOptionPacket()
	{
		ClockCounters.stackPointer = 0;
		ScriptRunner.pushInt(1);
		// The lower-case "bob smith" still matches "Bob Smith".
		ScriptRunner.pushObject("bob smith");
		assertEquals(1, ScriptRunner.runCommand(3706, null, false));
		OutgoingPacket packet = client.connection.queue.poll();
		assertSame(ClientOpcode.PLAYER_OPTION_1, packet.type);
		// Index 300 is 0x012C, written high byte first: 1, then 0x2C = 44.
		assertEquals(1, packet.buffer.array[2]);
		assertEquals(44, packet.buffer.array[3]);
		assertTrue(client.connection.queue.isEmpty());
		assertTrue(ChatLog.lines.isEmpty());
	}

	@Test
	public void anUnknownNameOrOnlyYourselfPutsTheChatError()
	{
		// "alice" is not in the list, and "me" names only the local player; each adds one chat
		// error line and sends no packet.
		RsaConfig.applyPlayerAction(4, "alice", (short) 0);
		RsaConfig.applyPlayerAction(4, "me", (short) 0);
		assertTrue(client.connection.queue.isEmpty());
		assertEquals(2, ChatLog.lines.size());
		assertEquals(Strings.errorPrefix + "alice", ((ChatLine) ChatLog.lines.get(0)).getValue());
	}
}
