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
		GameState2.localPlayer = new Player(new ValueComparator("me", TileIndexTable.nameTable), world);
		world.nodes.linkNode(GameState2.localPlayer, 1);
		world.nodes.linkNode(new Player(new ValueComparator("Bob Smith", TileIndexTable.nameTable), world), 7);
		client.playerList.playerIndices[0] = 1;
		client.playerList.playerIndices[1] = 7;
		client.playerList.playerCount = 2 * -1594540175;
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
		ScriptRunner.pushObject("bob smith");
		assertEquals(1, ScriptRunner.runCommand(3706, null, false));
		OutgoingPacket packet = client.connection.queue.poll();
		assertSame(ClientOpcode.PLAYER_OPTION_1, packet.type);
		assertTrue(client.connection.queue.isEmpty());
		assertTrue(ChatLog.lines.isEmpty());
	}

	@Test
	public void anUnknownNameOrOnlyYourselfPutsTheChatError()
	{
		RsaConfig.applyPlayerAction(4, "alice", (short) 0);
		RsaConfig.applyPlayerAction(4, "me", (short) 0);
		assertTrue(client.connection.queue.isEmpty());
		assertEquals(2, ChatLog.lines.size());
		assertEquals(Strings.errorPrefix + "alice", ((ChatLine) ChatLog.lines.get(0)).getValue());
	}
}
