/*
 * Opens a socket, performs a handshake and an RSA-encrypted login, then sets up keyed streams for
 * both directions. After login, flush sends queued packets and readPackets decodes any complete
 * packets that have arrived. The incoming side keeps opcode and size between calls, so a packet
 * whose bytes arrive over several ticks picks up where it stopped. readPackets turns any read or
 * handler error into the client's connectionLost flag.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayDeque;

// The game connection: login, the outgoing packet queue and the incoming packet reader.
public class Connections
{
	static final int LOGIN_HANDSHAKE = 14;
	static final int LOGIN_BLOCK = 16;
	static final int LOGIN_OK = 2;

	final Socket socket;
	final InputStream in;
	final OutputStream out;
	/**
	 * Packets wait here until flush writes them out in order.
	 */
	final ArrayDeque<OutgoingPacket> queue = new ArrayDeque<>();
	/**
	 * Holds one packet at a time, always starting at index 0. 65536 bytes fits the largest
	 * two-byte size, 65535.
	 */
	final BitPacketBuffer inBuffer = new BitPacketBuffer(65536);
	KeyStream cipher;
	int idleTicks;
	/**
	 * -1 means no packet is pending; otherwise the header has been read and the body is still
	 * awaited.
	 */
	int opcode = -1;
	int size;

	Connections(Socket socket) throws IOException
	{
		this.socket = socket;
		this.in = socket.getInputStream();
		this.out = socket.getOutputStream();
	}

	// The server answers the handshake with the four keys; they go back inside the RSA block.
	static Connections login(String host, int port, String username, String password) throws IOException
	{
		Connections connection = new Connections(new Socket(host, port));
		DataInputStream in = new DataInputStream(connection.in);
		connection.out.write(LOGIN_HANDSHAKE);
		connection.out.flush();
		// A nonzero first reply ends the login before any keys are read.
		if (in.readUnsignedByte() != 0)
		{
			throw new IOException("handshake refused");
		}
		int[] keys = new int[4];
		for (int i = 0; i < 4; ++i)
		{
			keys[i] = in.readInt();
		}
		byte[] block = loginBlock(keys, new SecureRandom().nextLong(), username, password);
		// The block type is followed by the block's length as two big-endian bytes.
		connection.out.write(new byte[] {LOGIN_BLOCK, (byte) (block.length >> 8), (byte) block.length});
		connection.out.write(block);
		connection.out.flush();
		int status = in.readUnsignedByte();
		if (status != LOGIN_OK)
		{
			throw new IOException("login refused: " + status);
		}
		// The incoming buffer gets each handshake key plus 50; cipher is built from the keys
		// before that change.
		connection.cipher = new KeyStream(keys);
		for (int i = 0; i < 4; ++i)
		{
			keys[i] += 50;
		}
		connection.inBuffer.setKeyArray(keys);
		return connection;
	}

	static byte[] loginBlock(int[] keys, long nonce, String username, String password)
	{
		// The plain block holds 10, the four keys, the nonce, the username and the password, and
		// is then raised to the public exponent mod the modulus.
		Buffer block = new Buffer(500);
		PriorityComparator.writeByte(block, 10);
		for (int key : keys)
		{
			block.writeInt(key, 0);
		}
		PacketWriter.writeLong(block, nonce);
		block.writeString(username, (byte) 0);
		block.writeString(password, (byte) 0);
		byte[] plain = java.util.Arrays.copyOf(block.array, block.offset * -602712499);
		// BigInteger reads the bytes as a signed big-endian number, so the leading byte 10 keeps
		// the value positive.
		return new BigInteger(plain).modPow(RsaConfig.publicExponent, RsaConfig.modulus).toByteArray();
	}

	static OutputStream getStream(Connections connection, int guard)
	{
		// Returns null once the socket has been closed.
		return connection.socket.isClosed() ? null : connection.out;
	}

	void flush(byte guard) throws IOException
	{
		// Returning early leaves idleTicks unchanged, so only a real send resets it.
		if (this.queue.isEmpty())
		{
			return;
		}
		for (OutgoingPacket packet; (packet = this.queue.poll()) != null; )
		{
			this.out.write(packet.buffer.array, 0, packet.buffer.offset * -602712499);
		}
		this.out.flush();
		this.idleTicks = 0;
	}

	/**
	 * Reads until no complete packet remains. Any error is printed and sets connectionLost instead
	 * of being thrown on.
	 */
	static void readPackets(Connections connection)
	{
		try {
			while (connection.readPacket())
			{
			}
		} catch (IOException | RuntimeException e)
		{
			System.out.println("connection lost: " + e);
			client.connectionLost = true;
		}
	}

	// Reads one packet if all of it has arrived: keyed opcode (one or two bytes), size, body.
	boolean readPacket() throws IOException
	{
		BitPacketBuffer buffer = this.inBuffer;
		if (this.opcode == -1)
		{
			if (this.in.available() < 1)
			{
				return false;
			}
			this.readFully(0, 1);
			// isLargeValue looks at the byte just read to tell whether the opcode needs a second
			// byte.
			if (buffer.isLargeValue())
			{
				this.readFully(1, 1);
			}
			this.opcode = buffer.readSmart(0);
			// The size table gives either a fixed length or a variable-length marker.
			this.size = ServerPackets.sizes[this.opcode];
		}
		if (this.size == ServerPackets.VAR_BYTE || this.size == ServerPackets.VAR_SHORT)
		{
			// -size is the number of length bytes. For example, the two bytes 0x01 0x2c give 300.
			int bytes = -this.size;
			// Returning false keeps opcode and size as they are, so the next call resumes at this
			// step.
			if (this.in.available() < bytes)
			{
				return false;
			}
			this.readFully(0, bytes);
			this.size = bytes == 1 ? buffer.array[0] & 255 : (buffer.array[0] & 255) << 8 | buffer.array[1] & 255;
		}
		if (this.in.available() < this.size)
		{
			return false;
		}
		this.readFully(0, this.size);
		ServerPackets.Handler handler = ServerPackets.handlers[this.opcode];
		int opcode = this.opcode;
		// Clearing opcode before the handler runs makes the next call start a new packet.
		this.opcode = -1;
		if (handler == null)
		{
			// An unknown opcode throws, and readPackets treats that as a lost connection.
			throw new IOException("unknown packet " + opcode);
		}
		handler.handle(buffer, this.size);
		return true;
	}

	// Puts the next bytes at index start of the incoming buffer and sets its offset to 0.
	void readFully(int start, int length) throws IOException
	{
		// Blocks until all length bytes arrive; callers check available() first so it normally
		// doesn't wait.
		new DataInputStream(this.in).readFully(this.inBuffer.array, start, length);
		this.inBuffer.offset = 0;
	}

	void close()
	{
		try {
			this.socket.close();
		} catch (IOException e)
		{
		}
	}
}
