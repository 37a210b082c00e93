// Stand-in game server: accepts the login, sends the scenario's packets and prints every packet the client sends.
package server;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.KeyStream;

public class GameSide
{
	static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|(\\S+)");

	final Socket socket;
	final File scenario;
	DataInputStream in;
	OutputStream out;
	KeyStream inCipher;
	KeyStream outCipher;

	GameSide(Socket socket, File scenario)
	{
		this.socket = socket;
		this.scenario = scenario;
	}

	void run() throws IOException
	{
		in = new DataInputStream(socket.getInputStream());
		out = socket.getOutputStream();
		int request = in.readUnsignedByte();
		if (request != 14)
		{
			System.out.println("game: unknown request " + request);
			return;
		}
		int[] keys = new int[4];
		Encoders.Body reply = new Encoders.Body().writeByte(0);
		for (int i = 0; i < 4; i++)
		{
			keys[i] = new SecureRandom().nextInt();
			reply.writeInt(keys[i]);
		}
		out.write(reply.toByteArray());
		out.flush();
		int type = in.readUnsignedByte();
		byte[] block = new byte[in.readUnsignedShort()];
		// The login block is read only for its length and is never decrypted or checked, so every
		// login is accepted here, whereas the game's own login server checks the credentials
		// before it replies.
		in.readFully(block);
		System.out.println("game: login (type " + type + ", RSA block " + block.length + " bytes) from " + socket.getRemoteSocketAddress() + ": accepted");
		out.write(2);
		out.flush();
		inCipher = new KeyStream(keys);
		for (int i = 0; i < 4; i++)
		{
			keys[i] += 50;
		}
		outCipher = new KeyStream(keys);
		Thread player = new Thread(this::play, "scenario");
		player.setDaemon(true);
		player.start();
		try
		{
			readClientPackets();
		}
		catch (EOFException e)
		{
			System.out.println("game: client disconnected");
		}
	}

	void play()
	{
		try
		{
			for (String line : Files.readAllLines(scenario.toPath()))
			{
				List<String> words = new ArrayList<>();
				Matcher matcher = TOKEN.matcher(line.trim());
				while (matcher.find())
				{
					words.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
				}
				if (words.isEmpty() || words.get(0).startsWith("#"))
				{
					continue;
				}
				String name = words.get(0);
				String[] args = words.subList(1, words.size()).toArray(new String[0]);
				if (name.equals("wait"))
				{
					Thread.sleep(Long.parseLong(args[0]));
					continue;
				}
				Encoders.Entry entry = Encoders.TABLE.get(name);
				if (entry == null)
				{
					System.out.println("scenario: unknown packet " + name + " (known: " + Encoders.TABLE.keySet() + ")");
					continue;
				}
				Encoders.Body body = new Encoders.Body();
				entry.encoder.write(body, args);
				send(entry, body.toByteArray());
				System.out.println("game: sent " + name + " opcode=" + entry.opcode + " size=" + body.size());
			}
			System.out.println("scenario: done");
		}
		catch (Exception e)
		{
			System.out.println("scenario: " + e);
		}
	}

	// Opcode as a keyed smart (one byte below 128, else two), then the size if variable, then the body.
	synchronized void send(Encoders.Entry entry, byte[] body) throws IOException
	{
		Encoders.Body packet = new Encoders.Body();
		if (entry.opcode < 128)
		{
			packet.writeByte(entry.opcode + outCipher.nextKey(0));
		}
		else
		{
			packet.writeByte((entry.opcode >> 8) + 128 + outCipher.nextKey(0));
			packet.writeByte(entry.opcode + outCipher.nextKey(0));
		}
		if (entry.size == Encoders.VAR_BYTE)
		{
			packet.writeByte(body.length);
		}
		else if (entry.size == Encoders.VAR_SHORT)
		{
			packet.writeShort(body.length);
		}
		packet.writeBytes(body);
		out.write(packet.toByteArray());
		out.flush();
	}

	void readClientPackets() throws IOException
	{
		Map<Integer, Object[]> types = clientOpcodes();
		while (true)
		{
			int opcode = in.readUnsignedByte() - inCipher.nextKey(0) & 255;
			Object[] type = types.get(opcode);
			if (type == null)
			{
				System.out.println("game: unknown client opcode " + opcode + ", closing");
				return;
			}
			int size = (Integer) type[1];
			if (size == Encoders.VAR_BYTE)
			{
				size = in.readUnsignedByte();
			}
			else if (size == Encoders.VAR_SHORT)
			{
				size = in.readUnsignedShort();
			}
			byte[] body = new byte[size];
			in.readFully(body);
			StringBuilder hex = new StringBuilder();
			for (byte b : body)
			{
				hex.append(String.format(" %02x", b));
			}
			System.out.println("client packet " + type[0] + " opcode=" + opcode + " size=" + size + " [" + hex.toString().trim() + "]");
			if ("SERVER_EVENT".equals(type[0]))
			{
				System.out.println(ScriptPackets.serverEvent(body));
			}
		}
	}

	// Opcode -> {name, size}, read from the client's own table (unnamed.ClientOpcode).
	static Map<Integer, Object[]> clientOpcodes()
	{
		Map<Integer, Object[]> types = new HashMap<>();
		try
		{
			Class<?> table = Class.forName("unnamed.ClientOpcode");
			Field opcode = table.getDeclaredField("opcode");
			Field size = table.getDeclaredField("size");
			opcode.setAccessible(true);
			size.setAccessible(true);
			for (Field field : table.getDeclaredFields())
			{
				if (field.getType() == table)
				{
					field.setAccessible(true);
					Object type = field.get(null);
					types.put(opcode.getInt(type), new Object[] {field.getName(), size.getInt(type)});
				}
			}
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
		return types;
	}
}
