/*
 * Tests world-list loading and config loading against a loopback HTTP server that answers each
 * request path from the shared files map. Each test stores its bodies in files and points the code
 * under test at url(path). It then polls until the load reports done or 20 seconds pass. The world
 * test encodes three worlds into a Buffer, loads them, checks each order chosen through setSortKey
 * and sortWorlds, and checks that posting the load event from every world yields one
 * WorldListLoad. The config tests drive ConfigLoader through Dispatcher.dispatch and check its end
 * state for good, missing, malformed and versioned files.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import net.runelite.api.events.WorldListLoad;
import net.runelite.api.hooks.Callbacks;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class WorldListTest {
	static HttpServer server;
	/**
	 * Response bodies keyed by request path. Entries are never removed, so each test uses its own
	 * paths, and a path that was never put, like /missing.json, answers 404.
	 */
	static final Map<String, byte[]> files = new HashMap<>();

	@BeforeClass
	public static void serve() throws Exception {
		// Port 0 lets the system pick a free port, and url() reads that port back so no test
		// hard-codes one.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = files.get(exchange.getRequestURI().getPath());
			// A length of -1 sends the 404 with no body; otherwise the exact body length is
			// declared before writing.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	static String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/**
	 * Writes one world record in the field order this test relies on: int id, byte type mask,
	 * address, activity, byte location, int player count.
	 */
	static void world(Buffer buffer, int id, int mask, String activity, int location, int players) {
		buffer.writeInt(id, 0);
		buffer.writeByte(mask, 0);
		buffer.writeString("127.0.0.1", (byte) 0);
		buffer.writeString(activity, (byte) 0);
		buffer.writeByte(location, 0);
		buffer.writeInt(players, 0);
	}

	/**
	 * Snapshot of the ids in the current order of WorldEntry.worlds, so each sort can be compared
	 * as a whole array.
	 */
	static int[] ids() {
		int[] ids = new int[WorldEntry.worlds.length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = WorldEntry.worlds[i].getId();
		}
		return ids;
	}

	@Test
	public void worldListIsLoadedSortedAndPosted() throws Exception {
		Buffer buffer = new Buffer(200);
		// A leading byte 0, then 3, the number of world records written below.
		buffer.writeByte(0, 0);
		buffer.writeInt(3, 0);
		world(buffer, 3, 1, "Trade", 0, 50);
		world(buffer, 1, 0, "-", 2, -1);
		world(buffer, 2, 8, "Quests", 1, 10);
		// Arrays.copyOf trims the 200-byte backing array to a length derived from buffer.offset,
		// so only that prefix is served.
		files.put("/worlds.ws", Arrays.copyOf(buffer.array, buffer.offset * -602712499));
		SortableEntry.worldListUrl = url("/worlds.ws");
		long end = System.currentTimeMillis() + 20000;
		boolean loaded = false;
		// loadWorldsC is polled because the download finishes on another thread. The 20 s limit
		// makes a broken load fail at assertTrue instead of hanging.
		while (!loaded && System.currentTimeMillis() < end) {
			loaded = WorldEntry.loadWorldsC();
			Thread.sleep(5);
		}
		assertTrue(loaded);
		// The worlds come out in id order although they were written as 3, 1, 2.
		assertArrayEquals(new int[] {1, 2, 3}, ids());
		assertEquals("Trade", WorldEntry.worlds[2].getActivity());

		// players ascending puts the -1 count last, descending too
		WorldEntry.setSortKey(1, 1);
		// The counts are 50 (world 3), -1 (world 1) and 10 (world 2). Ascending gives 10, 50, -1,
		// that is ids 2, 3, 1; descending gives 50, 10, -1, that is ids 3, 2, 1.
		assertArrayEquals(new int[] {2, 3, 1}, ids());
		WorldEntry.setSortKey(1, 0);
		assertArrayEquals(new int[] {3, 2, 1}, ids());

		// activity both ways: "-" stays last
		WorldEntry.sortWorlds(3, false, 0, false);
		// The activities are Trade (3), "-" (1) and Quests (2). With false the order is Quests,
		// Trade (ids 2, 3); with true it is Trade, Quests (ids 3, 2).
		assertArrayEquals(new int[] {2, 3, 1}, ids());
		WorldEntry.sortWorlds(3, true, 0, false);
		assertArrayEquals(new int[] {3, 2, 1}, ids());
		// location both ways, then the type bit 8 (world 2 has it) sorts flagged worlds last
		WorldEntry.sortWorlds(2, false, 0, false);
		// The locations are 0 (world 3), 2 (world 1) and 1 (world 2). With false they run 0, 1, 2
		// (ids 3, 2, 1); with true they run 2, 1, 0 (ids 1, 2, 3).
		assertArrayEquals(new int[] {3, 2, 1}, ids());
		WorldEntry.sortWorlds(2, true, 0, false);
		assertArrayEquals(new int[] {1, 2, 3}, ids());
		WorldEntry.sortWorlds(4, false, 0, false);
		assertArrayEquals(new int[] {1, 3, 2}, ids());

		List<Object> events = new ArrayList<>();
		// Every event is recorded, whether posted now or deferred, so either path counts toward
		// the single event expected.
		client.callbacks = new Callbacks() {
			public void post(Object event) {
				events.add(event);
			}

			public void postDeferred(Object event) {
				events.add(event);
			}
		};
		ClientApp.client = new client();
		// postWorldListLoad runs once per world, yet exactly one event must arrive, and it must
		// carry all three worlds.
		for (WorldEntry world : WorldEntry.worlds) {
			world.postWorldListLoad(0);
		}
		assertEquals(1, events.size());
		assertEquals(3, ((WorldListLoad) events.get(0)).getWorlds().length);
	}

	/**
	 * Points a new ConfigLoader at the path and pumps Dispatcher.dispatch until its state is 2 or
	 * more or 20 s pass. The assertions below read the end state: 2 once loaded, 4 after a 404,
	 * and 6 for a body that does not parse or lacks a version.
	 */
	static ConfigLoader fetch(String path, String key) throws Exception {
		ConfigLoader loader = new ConfigLoader();
		assertTrue(ConfigLoader.setSourceUrl(loader, url(path), key, AssetLoader.loader));
		long end = System.currentTimeMillis() + 20000;
		while (loader.getState((byte) 0) < 2 && System.currentTimeMillis() < end) {
			Dispatcher.dispatch(loader, AssetLoader.loader);
			Thread.sleep(5);
		}
		return loader;
	}

	@Test
	public void configIsLoadedOrFailsCleanly() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A real 3 by 2 PNG, so the config entry's url leads to a decodable image.
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), "png", png);
		files.put("/icon.png", png.toByteArray());
		files.put("/config.json", ("{\"version\":1,\"title\":\"T\",\"ints\":{\"a\":7},\"strings\":{\"s\":\"x\"},\"entries\":[{\"url\":\"" + url("/icon.png") + "\"}]}").getBytes(StandardCharsets.UTF_8));
		ConfigLoader loader = fetch("/config.json", "");
		assertEquals(2, loader.getState((byte) 0));
		assertEquals(7, ConfigLoader.readInt(loader, "a"));
		// A key that is absent from ints reads as -1.
		assertEquals(-1, ConfigLoader.readInt(loader, "b"));
		// the item's download is built into an image once, as the client does for each config item
		UrlAsset icon = new UrlAsset(((ConfigEntry) loader.getEntries().get(0)).asset);
		Asset image = UrlAsset.fetchAsset(icon);
		assertEquals(3 * 2, image.width * image.height);
		// A second fetch returns the same Asset, so each UrlAsset is decoded into an image only
		// once.
		assertSame(image, UrlAsset.fetchAsset(icon));

		assertEquals(4, fetch("/missing.json", "").getState((byte) 0));
		files.put("/bad.json", "not json".getBytes(StandardCharsets.UTF_8));
		assertEquals(6, fetch("/bad.json", "").getState((byte) 0));
		files.put("/old.json", "{\"title\":\"no version\"}".getBytes(StandardCharsets.UTF_8));
		// A body without a version ends in the same state as text that is not JSON.
		assertEquals(6, fetch("/old.json", "").getState((byte) 0));
	}

	@Test
	public void versionTwoConfigIsReadUnderTheConfiguredKey() throws Exception {
		// Version 2 nests the fields under a named section, and fetch passes "main" as the key so
		// the loader reads that section.
		files.put("/keyed.json", "{\"version\":2,\"main\":{\"title\":\"Keyed\",\"ints\":{\"a\":3},\"strings\":{\"s\":\"y\"}}}".getBytes(StandardCharsets.UTF_8));
		ConfigLoader loader = fetch("/keyed.json", "main");
		assertEquals("Keyed", loader.getTitle((byte) 0));
		assertEquals(3, ConfigLoader.readInt(loader, "a"));
		assertEquals("y", ConfigLoader.readStringStatic(loader, "s", 0));
	}
}
