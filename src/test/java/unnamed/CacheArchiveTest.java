/*
 * Runs a small group server on loopback over a folder tree, starts the cache client against it
 * through RequestSender, and checks what the client's archives then hold. setUp writes groups into
 * cache/0 (plain, gzip and bzip2 with a "-tune" name part) and two small files under cache/2/14.
 * It then starts an accepting daemon thread that passes each connection to server.CacheSide.serve
 * on its own thread. A test must call start before reading any archive, because start waits until
 * loading reaches 100 and the disk write queue is empty. The tests share static client state:
 * client.resourceGroups, RequestSender, RequestQueues and BitPacking.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CacheArchiveTest {

	/**
	 * The tests expect the group served from these bytes as 3-tune.bz2 to read back as BZIP2_TEXT.
	 */
	static final byte[] BZIP2 = new BigInteger("425a6839314159265359d7eee240000006d98001004000100032204c1020003100d34d040d34340a89ac0ce1179b1c971cf177245385090d7eee2400", 16).toByteArray();
	static final String BZIP2_TEXT = "aaaaaaaaaabbbbbbbbbbaaaaaaaaaa bzip2 test";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Root of the tree the server reads from; group files sit at cache/<archive>/<group>, with a
	 * suffix on compressed ones.
	 */
	File served;
	/**
	 * The client's cache folder; it is not created here, so the first start in each test finds no
	 * cached groups.
	 */
	File cacheDir;
	ServerSocket listener;

	@Before
	public void setUp() throws IOException {
		served = folder.newFolder("served");
		cacheDir = new File(folder.getRoot(), "cache");
		new File(served, "cache/0").mkdirs();
		new File(served, "cache/2/14").mkdirs();
		Files.write(new File(served, "cache/0/1").toPath(), "plain group".getBytes());
		Files.write(new File(served, "cache/0/2.gz").toPath(), gzip("gzip group".getBytes()));
		Files.write(new File(served, "cache/0/3-tune.bz2").toPath(), BZIP2);
		Files.write(new File(served, "cache/2/14/7").toPath(), new byte[] {1, 0, 3, 2, 5, 0});
		Files.write(new File(served, "cache/2/14/8").toPath(), new byte[] {0});
		// Port 0 lets the system pick a free port, which tests read back with getLocalPort;
		// backlog 50 leaves room for the client's connections.
		listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		// The accept loop only ends when listener.close makes accept throw; that IOException and
		// any serving failure are dropped.
		Thread acceptor = new Thread(() -> {
			try {
				while (true) {
					Socket socket = listener.accept();
					// One thread per connection, so one slow connection never holds up the next
					// accept; try-with-resources closes the socket once serve returns.
					new Thread(() -> {
						try (Socket s = socket) {
							server.CacheSide.serve(s, served);
						} catch (IOException e) {
						}
					}).start();
				}
			} catch (IOException e) {
			}
		});
		// Daemon, so a thread blocked in accept cannot keep the JVM running after the tests.
		acceptor.setDaemon(true);
		acceptor.start();
	}

	@After
	public void tearDown() throws IOException {
		listener.close();
	}

	/**
	 * The bytes are taken only after the try block, because closing the GZIPOutputStream is what
	 * writes the gzip trailer.
	 */
	static byte[] gzip(byte[] data) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
			out.write(data);
		}
		return bytes.toByteArray();
	}

	void start(int port) throws Exception {
		RequestSender.open(cacheDir.getPath(), "127.0.0.1", port);
		// Reset after open so that a 100 left over from an earlier start cannot end the wait at
		// once.
		RequestSender.loadingPercent = -1;
		// Up to 1000 polls 10 ms apart, about 10 seconds, before the assertion below fails.
		for (int i = 0; i < 1000 && RequestSender.loadingPercent != 100; i++) {
			RequestSender.poll();
			Thread.sleep(10);
		}
		assertEquals(100, RequestSender.loadingPercent);
		// The head of the queue is read under its monitor. Returning only when it is empty means
		// every fetched group has reached cacheDir before the test goes on.
		for (int i = 0; i < 1000; i++) {
			synchronized (RequestQueues.queue) {
				if (RequestQueues.queue.first() == null) {
					return;
				}
			}
			Thread.sleep(10);
		}
		throw new AssertionError("disk writes still queued");
	}

	@Test
	public void groupsFetchedOnceAreFoundOnDiskAtTheNextStart() throws Exception {
		start(listener.getLocalPort());
		int port = listener.getLocalPort();
		// With the listener closed and a 100 ms pause, the second start cannot fetch anything, so
		// reaching 100 proves the groups were read back from cacheDir.
		listener.close();
		Thread.sleep(100);
		start(port);
		ResourceGroup archive = client.resourceGroups[0];
		assertEquals("plain group", new String(Archive.getFile(archive, 1, 0, 0)));
		assertEquals("gzip group", new String(Archive.getFile(archive, 2, 0, 0)));
		assertEquals(BZIP2_TEXT, new String(Archive.getFile(archive, archive.getGroupId("tune", (byte) 0), 0, 0)));
	}

	@Test
	public void groupPassesOnlyWithItsCrcAndVersion() throws Exception {
		start(listener.getLocalPort());
		ResourceGroup archive = client.resourceGroups[0];
		// The stored bytes of group 1 pass when fed back unchanged. Each copy below changes one
		// bit, so each failure has a single cause.
		byte[] stored = archive.primarySource.read(1, 0);
		archive.onGroupData(archive.primarySource, 1, stored.clone(), false, 0);
		assertTrue(archive.isFileReady(1, (short) 0));
		byte[] badCrc = stored.clone();
		// One flipped bit at index 5 changes the content, so the CRC check fails and the group is
		// not marked ready.
		badCrc[5] ^= 1;
		archive.onGroupData(archive.primarySource, 1, badCrc, false, 0);
		assertFalse(archive.isFileReady(1, (short) 0));
		// A failed check puts the group back on the request map; for group 1 of archive 0 the key
		// is 1L.
		assertTrue(RequestSender.instance.requested.containsKey(1L));
		byte[] badVersion = stored.clone();
		// The last byte is the part the test treats as the trailing version; a change there fails
		// the group even though its content is untouched.
		badVersion[badVersion.length - 1] ^= 1;
		archive.onGroupData(archive.primarySource, 1, badVersion, false, 0);
		assertFalse(archive.isFileReady(1, (short) 0));
	}

	@Test
	public void definitionsAndNamedEntriesComeFromTheirArchives() throws Exception {
		start(listener.getLocalPort());
		NameKey tune = new NameKey();
		tune.name = "tune";
		// The same archive serves as both loader sources; the entry is looked up by name, so
		// "tune" resolves to the bzip2 group and its data arrives decompressed.
		Entry2 entry = (Entry2) new EntryLoader(client.resourceGroups[0], client.resourceGroups[0]).loadEntries(new NameKey[] {tune}).get(tune);
		assertEquals(BZIP2_TEXT, new String(entry.data));
		// Var bit 7 is defined by cache/2/14/7 as {1, 0, 3, 2, 5, 0}. Read the way the comment in
		// gamePacketsWaitUntilTheCacheIsIn reads its file, that is var 3, bits 2..5, and store
		// size 8 covers var 3.
		BitPacking.allocateStore(8);
		BitPacking.writeBitsB(7, 9);
		assertEquals(9, BitPacking.readBitsD(7));
		// Writing 9 into bits 2..5 leaves 9 << 2 = 36 in var 3.
		assertEquals(9 << 2, BitPacking.secondaryData[3]);
		// 16 needs five bits and bits 2..5 hold only 0..15, so the value reads back as 0.
		BitPacking.writeBitsB(7, 16);
		assertEquals(0, BitPacking.readBitsD(7));
	}

	@Test
	public void gamePacketsWaitUntilTheCacheIsIn() throws Exception {
		// var bit 23 is var 11, bits 4..7; script 4711 pushes it
		Files.write(new File(served, "cache/2/14/23").toPath(), new byte[] {1, 0, 11, 4, 7, 0});
		new File(served, "cache/12").mkdirs();
		Files.write(new File(served, "cache/12/4711").toPath(), ScriptTest.script(0, 0, 25, 23, 21, 0));
		// The sender is opened without start, so the game packets below arrive while groups are
		// still loading.
		RequestSender.open(cacheDir.getPath(), "127.0.0.1", listener.getLocalPort());
		RequestSender.loadingPercent = -1;
		// Script 4711 is looked up in archive 12, which is why its file sits under cache/12.
		GameCanvas.scriptArchive = client.resourceGroups[12];
		try (ServerSocket game = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(InetAddress.getLoopbackAddress(), game.getLocalPort());
				Socket peer = game.accept()) {
			client.connection = new Connections(socket);
			// The client's cipher and inbound key array, and the test's own KeyStream, are built
			// from equal key arrays. Taking one key per packet, in order, gives the opcode offsets
			// the client expects.
			client.connection.cipher = new KeyStream(new int[4]);
			client.connection.inBuffer.setKeyArray(new int[4]);
			client.connectionLost = false;
			KeyStream keys = new KeyStream(new int[4]);
			// varp 11 = 1443 (bits 4..7: 10), then run_script 4711 with no arguments
			peer.getOutputStream().write(new byte[] {(byte) (54 + keys.nextKey(0)), 0, 11, 0, 0, 0x05, (byte) 0xa3,
					(byte) (50 + keys.nextKey(0)), 0, 5, 0, 0, 0x12, 0x67, 0});
			// The loop stops at the first cycle in which the script has overwritten the -1
			// sentinel in ConstantTable.intValues[0], or after about 10 seconds.
			client.worldListLoaded = true;
			BitPacking.allocateStore(20);
			GameState.rootView = LocationManager.setCurrentLocation(client.locationManager = new LocationManager(), 104, 104, 4);
			ConstantTable.intValues[0] = -1;
			for (int i = 0; i < 1000 && ConstantTable.intValues[0] == -1; i++) {
				client.cycle();
				Thread.sleep(10);
			}
			// Loading at 100 together with the script's value shows that the packets were acted
			// on, and the script found, only once the cache was complete.
			assertEquals(100, RequestSender.loadingPercent);
			assertEquals(10, ConstantTable.intValues[0]);
		} finally {
			// The connection is static, so it is cleared to keep later tests from using this
			// closed socket.
			client.connection = null;
		}
	}

	@Test
	public void encodedArraysReadBackAsWritten() {
		Buffer buffer = new Buffer(64);
		// Encoded into a 64-byte buffer; reading starts at offset 0 of a new Buffer over the same
		// array.
		new ArrayCodec().writeArrayValue(StringArrayFactory.create(new String[] {"a", "bc"}, 0), buffer);
		ObjectList list = (ObjectList) new ArrayCodec().readArray(new Buffer(buffer.array));
		assertArrayEquals(new Object[] {"a", "bc"}, list.objectValues);
		// A five-byte input that, as its name says, declares an array too long; readArray must
		// throw a RuntimeException rather than return a list.
		Buffer tooLong = new Buffer(new byte[] {0, 0, 0x13, (byte) 0x89, 0});
		try {
			new ArrayCodec().readArray(tooLong);
			fail();
		} catch (RuntimeException expected) {
		}
	}
}
