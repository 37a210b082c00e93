/*
 * Before each test, logs a client in against a loopback peer that plays the server's side of the
 * handshake, then checks the RSA login block, the keyed opcode bytes of outgoing packets, the
 * dispatcher's reading of fixed, byte-sized and short-sized packets, the disconnect on an unknown
 * opcode, and the idle ping. Outgoing opcodes are checked against a KeyStream over the handshake
 * keys, and incoming ones are encoded with the same keys plus 50. The connection is kept in static
 * client fields and closed after each test.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StartTest
{
	/**
	 * The peer sends these four keys in its handshake reply, and the client seeds its ciphers from
	 * them.
	 */
	final int[] keys = {11, 22, 33, 44};
	ServerSocket server;
	Socket peer;
	DataInputStream in;
	OutputStream out;
	byte[] receivedBlock;
	final List<String> handled = new ArrayList<>();

	// The peer plays the server's side of the login; the client logs in through Connections.login.
	@Before
	public void logIn() throws Exception
	{
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// The peer runs on another thread because Connections.login blocks until the peer answers.
		CompletableFuture<Void> login = CompletableFuture.runAsync(() -> {
			try
			{
				peer = server.accept();
				// a packet that never comes fails the test instead of hanging it
				peer.setSoTimeout(20000);
				in = new DataInputStream(peer.getInputStream());
				out = peer.getOutputStream();
				assertEquals(Connections.LOGIN_HANDSHAKE, in.read());
				DataOutputStream reply = new DataOutputStream(out);
				// The reply is a zero byte followed by the four keys as ints.
				reply.write(0);
				for (int key : keys)
				{
					reply.writeInt(key);
				}
				assertEquals(Connections.LOGIN_BLOCK, in.read());
				// The login block comes prefixed with its length as an unsigned short.
				receivedBlock = new byte[in.readUnsignedShort()];
				in.readFully(receivedBlock);
				out.write(Connections.LOGIN_OK);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		});
		client.connection = Connections.login("127.0.0.1", server.getLocalPort(), "tester", "secret");
		client.connectionLost = false;
		// get() rethrows any assertion failure from the peer thread, so a wrong handshake fails
		// setup instead of passing silently.
		login.get();
	}

	@After
	public void close() throws Exception
	{
		client.connection.close();
		peer.close();
		server.close();
	}

	@Test
	public void loginBlockIsKeysAndCredentialsUnderTheRsaKey() throws Exception
	{
		ByteArrayOutputStream plain = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(plain);
		// The plain block is byte 10, the four keys, the low six bytes of the long passed below
		// (0x123456789abc), then the name and password, each zero-terminated in windows-1252.
		data.write(10);
		for (int key : keys)
		{
			data.writeInt(key);
		}
		data.write(new byte[] {0x12, 0x34, 0x56, 0x78, (byte) 0x9a, (byte) 0xbc});
		data.write("tester\0secret\0".getBytes("windows-1252"));
		byte[] block = Connections.loginBlock(keys, 0x7f00123456789abcL, "tester", "secret");
		// The block must equal the plain bytes, read as a positive big-endian number, raised to
		// the public exponent mod the modulus; the block sent at login must be at most 129 bytes.
		assertEquals(new BigInteger(plain.toByteArray()).modPow(RsaConfig.publicExponent, RsaConfig.modulus), new BigInteger(block));
		assertTrue(receivedBlock.length > 0 && receivedBlock.length <= 129);
	}

	@Test
	public void packetsWrittenByTheClientAreReadWithTheSameKeys() throws Exception
	{
		OutgoingPacket packet = PacketFactory.create(ClientOpcode.FRIEND_ADD, client.connection.cipher, 0);
		packet.buffer.writeString("bob", (byte) 0);
		PacketSender.send(client.connection, packet, (byte) 0);
		PacketSender.send(client.connection, PacketFactory.create(ClientOpcode.IDLE, client.connection.cipher, 0), (byte) 0);
		client.connection.flush((byte) 0);
		KeyStream cipher = new KeyStream(keys);
		// Each opcode byte is sent with the next key added, so subtracting that key and masking
		// with 255 gives the opcode back; this stream stays in step only if every packet uses
		// exactly one key.
		assertEquals(ClientOpcode.FRIEND_ADD.opcode, in.read() - cipher.nextKey(0) & 255);
		assertEquals(4, in.read());
		byte[] body = new byte[4];
		in.readFully(body);
		assertArrayEquals("bob\0".getBytes(), body);
		assertEquals(ClientOpcode.IDLE.opcode, in.read() - cipher.nextKey(0) & 255);
	}

	@Test
	public void dispatcherReadsOpcodeSizeAndBodyForFixedAndVariableSizes() throws Exception
	{
		ServerPackets.add(120, 3, (buffer, size) -> handled.add("fixed " + body(buffer, size)));
		ServerPackets.add(250, ServerPackets.VAR_BYTE, (buffer, size) -> handled.add("byte " + body(buffer, size)));
		ServerPackets.add(251, ServerPackets.VAR_SHORT, (buffer, size) -> handled.add("short " + size));
		// Incoming packets are encoded with each key plus 50, which is the stream the client is
		// expected to decode them with.
		KeyStream cipher = new KeyStream(Arrays.stream(keys).map(key -> key + 50).toArray());
		ByteArrayOutputStream packets = new ByteArrayOutputStream();
		packets.write(new byte[] {(byte) (120 + cipher.nextKey(0)), 1, 2, 3});
		// Opcodes 250 and 251 take two bytes, 128 plus a key and then the opcode plus the next
		// key. The byte-sized packet has length 2 and body 9, 8; the short-sized one has length 1,
		// 44 = 256 + 44 = 300 and then 300 zero bytes.
		packets.write(new byte[] {(byte) (128 + cipher.nextKey(0)), (byte) (250 + cipher.nextKey(0)), 2, 9, 8});
		packets.write(new byte[] {(byte) (128 + cipher.nextKey(0)), (byte) (251 + cipher.nextKey(0)), 1, 44});
		packets.write(new byte[300]);
		byte[] bytes = packets.toByteArray();
		// The first 6 bytes are the whole fixed packet plus only the two opcode bytes of the next
		// one, so the dispatcher has to handle one packet and then keep its partial read until the
		// rest arrives.
		out.write(bytes, 0, 6);
		readUntil(1);
		out.write(bytes, 6, bytes.length - 6);
		readUntil(3);
		assertEquals(Arrays.asList("fixed [1, 2, 3]", "byte [9, 8]", "short 300"), handled);
	}

	@Test
	public void anUnknownOpcodeEndsTheConnection() throws Exception
	{
		// Opcode 121 has no handler, so reading it should mark the connection lost.
		out.write(121 + new KeyStream(Arrays.stream(keys).map(key -> key + 50).toArray()).nextKey(0));
		// Polls for up to about five seconds, since the byte arrives asynchronously.
		for (int i = 0; i < 1000 && !client.connectionLost; i++)
		{
			Thread.sleep(5);
			Connections.readPackets(client.connection);
		}
		assertTrue(client.connectionLost);
	}

	@Test
	public void idlePingGoesOutAfter50IdleCycles() throws Exception
	{
		KeyStream cipher = new KeyStream(keys);
		// Sending a packet on cycle 31 resets the idle count, so the next 49 cycles send nothing
		// and the 50th sends IDLE.
		for (int i = 0; i < 30; i++)
		{
			keepAliveCycle();
		}
		PacketSender.send(client.connection, PacketFactory.create(ClientOpcode.FRIEND_REMOVE, client.connection.cipher, 0), (byte) 0);
		keepAliveCycle();
		assertEquals(ClientOpcode.FRIEND_REMOVE.opcode, in.read() - cipher.nextKey(0) & 255);
		// FRIEND_REMOVE is sent with an empty body, so its length byte is 0.
		assertEquals(0, in.read());
		for (int i = 0; i < 49; i++)
		{
			keepAliveCycle();
		}
		// Gives any early ping time to arrive before the test checks that nothing has.
		Thread.sleep(50);
		assertEquals(0, in.available());
		keepAliveCycle();
		assertEquals(ClientOpcode.IDLE.opcode, in.read() - cipher.nextKey(0) & 255);
	}

	// What the engine loop runs for the keep-alive each cycle: the idle count, then the flush.
	static void keepAliveCycle()
	{
		PriorityComparator.sendIdlePing(false, (byte) 0);
		client.flush();
	}

	void readUntil(int count) throws InterruptedException
	{
		// Polls up to 1000 times, 5 ms apart, then requires exactly count handled packets.
		for (int i = 0; i < 1000 && handled.size() < count; i++)
		{
			Thread.sleep(5);
			Connections.readPackets(client.connection);
		}
		assertEquals(count, handled.size());
	}

	static String body(BitPacketBuffer buffer, int size)
	{
		int[] values = new int[size];
		for (int i = 0; i < size; i++)
		{
			// Each call reads the next unsigned byte, so size calls cover exactly the packet body.
			values[i] = Buffer.readUnsignedByte(buffer, (byte) 0);
		}
		return Arrays.toString(values);
	}
}
