/*
 * start installs a fresh client and Callbacks that record each MenuOptionClicked, consuming it
 * when consume is set. It also opens a loopback connection whose outgoing packets the tests read
 * from client.connection.queue, and sets an empty location view and menu. Entries come from
 * MenuBuilder.addEntry or, in the first test, from pointer.cycle over the view. Listener.click
 * then picks one, and the tests check the recorded events and the queued packets. close shuts both
 * sockets after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.hooks.Callbacks;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Menu entries clicked with the mouse go NodeIterator -> ResourceGroup -> DeferredAction.processMenuClick.
public class InputMenuTest
{
	final List<MenuOptionClicked> clicks = new ArrayList<>();
	boolean consume;
	ServerSocket server;
	Socket socket;
	Actor view;

	@Before
	public void start() throws Exception
	{
		ClientApp.client = ClientApp.instance = new client();
		client.callbacks = new Callbacks()
		{
			@Override
			public void post(Object event)
			{
				MenuOptionClicked clicked = (MenuOptionClicked) event;
				clicks.add(clicked);
				if (consume)
				{
					clicked.consume();
				}
			}

			@Override
			public void postDeferred(Object event)
			{
			}
		};
		// The server side is never accepted; the connection completes through the backlog, and
		// only the client's outgoing queue is inspected.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
		client.connection = new Connections(socket);
		client.connection.cipher = new KeyStream(new int[4]);
		client.locationManager = new LocationManager();
		view = LocationManager.setCurrentLocation(client.locationManager, 104, 104, 4);
		client.menu = new MenuModel();
	}

	@After
	public void close() throws Exception
	{
		socket.close();
		server.close();
	}

	void leftClickTopEntry()
	{
		Listener.click(client.menu, 1, 100, 100);
	}

	// A view of tile type TWO under the pointer offers "Face": the pick ray (level camera, pointer at
	// the viewport's centre) meets the target's plane above the camera, 10 tiles east of the target,
	// which is sector 12 of 16.
	@Test
	public void aClickPostsTheEventAndSendsTheActionsPacket()
	{
		client.locationManager.registerTiles(-1, CacheMode.TWO, null);
		GameState.current = new GameState();
		GameState.current.camera.cameraX = 1;
		GameState.current.camera.cameraZ = 1;
		client.viewportWidth = 512 * -694650907;
		client.viewportHeight = 334 * 189017665;
		client.cameraZoom = 512 * -1800273719;
		ClientApp.cameraX = 110 * -1880487343;
		CameraHeight.cameraY = 0;
		CameraCoords.cameraZ = 50 * 519556601;
		client.targetX = 100 * -551246725;
		client.targetY = 40 * 365836619;
		client.targetZ = 50 * 365959311;
		Listener pointer = new Listener();
		// The pointer sits at (256, 167), the centre of the 512 x 334 viewport set above.
		pointer.mouseX = 256;
		pointer.mouseY = 167;
		// Cycling the pointer listener builds the menu from what lies under the pointer.
		pointer.cycle();
		leftClickTopEntry();
		assertEquals(1, clicks.size());
		assertEquals("Face", clicks.get(0).getMenuOption());
		assertEquals(12, clicks.get(0).getId());
		OutgoingPacket packet = client.connection.queue.poll();
		assertSame(ClientOpcode.IDENTIFIER_OP, packet.type);
		// The third byte of the packet carries -12 for sector 12.
		assertEquals(-12, packet.buffer.array[2]);
	}

	// Turning the camera about the vertical keeps the pick ray's slope: a pointer 100 pixels right
	// of the centre gives as steep a ray at yaw 0 as at a quarter turn.
	@Test
	public void turningTheCameraKeepsThePickRaysSlope()
	{
		ViewState.originX = 356 * 1302201789;
		ViewState.originY = 167 * 1530918571;
		// The two calls differ only in their third and fourth arguments, and the y of
		// StateSync.bounds must agree to within 0.0001.
		BitReader.drawTriangle(1, 0, 1, 0, 256, 167, 512, (byte) -28);
		float slope = StateSync.bounds.y;
		BitReader.drawTriangle(1, 0, 0, 1, 256, 167, 512, (byte) -28);
		assertEquals(slope, StateSync.bounds.y, 0.0001F);
	}

	@Test
	public void aConsumedEventSendsNothing()
	{
		// The event is still posted, but once consumed no packet may be queued.
		consume = true;
		MenuBuilder.addEntry(MenuAction.OPTION_B, "", 60, 5, 0, 0, 0, false, -1, 0);
		leftClickTopEntry();
		assertEquals(1, clicks.size());
		assertTrue(client.connection.queue.isEmpty());
	}

	@Test
	public void anNpcOptionIsSentOnlyWhileTheNpcIsInTheView()
	{
		// Option for NPC index 3; with no such NPC in the view the click sends nothing.
		MenuBuilder.addEntry(MenuAction.OPTION_A, "Guard", 9, 3, 10, 20, 0, false, -1, 0);
		leftClickTopEntry();
		assertTrue(client.connection.queue.isEmpty());

		Npc npc = new Npc();
		// Putting an Npc under key 3 in the view makes the same click send NPC_OP1.
		view.npcs.nodes.put(3, npc);
		leftClickTopEntry();
		assertSame(ClientOpcode.NPC_OP1, client.connection.queue.poll().type);
	}

	@Test
	public void aRightClickOpensTheMenuAndAClickOutsideClosesItWithNoAction()
	{
		MenuBuilder.addEntry(MenuAction.OPTION_B, "", 60, 5, 0, 0, 0, false, -1, 0);
		// Button 2 opens the menu; a button-1 click at y 400 falls outside it, so the menu closes
		// with no event and no packet.
		Listener.click(client.menu, 2, 100, 100);
		assertTrue(client.menu.open);
		Listener.click(client.menu, 1, 100, 400);
		assertFalse(client.menu.open);
		assertTrue(clicks.isEmpty());
		assertTrue(client.connection.queue.isEmpty());
	}
}
