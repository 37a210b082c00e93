// Stand-in game server: scenario line -> packet encoder, written from the client's decoders.
package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

public class Encoders
{
	public static final int VAR_BYTE = -1;
	public static final int VAR_SHORT = -2;

	public interface Encoder
	{
		void write(Body body, String[] args);
	}

	static final class Entry
	{
		final int opcode;
		final int size;
		final Encoder encoder;

		Entry(int opcode, int size, Encoder encoder)
		{
			this.opcode = opcode;
			this.size = size;
			this.encoder = encoder;
		}
	}

	static final Map<String, Entry> TABLE = new TreeMap<>();

	static
	{
		// One line per packet: add(scenario name, opcode, size as in unnamed.ServerPackets, (body, args) -> body writes);
		// args[0] is the first argument after the name.
		add("friends", 10, VAR_SHORT, SocialEncoders::friends);
		add("ignores", 11, VAR_SHORT, SocialEncoders::ignores);
		add("channel", 12, VAR_SHORT, SocialEncoders::channel);
		add("channel_member", 13, VAR_BYTE, SocialEncoders::member);
		add("chat", 14, VAR_BYTE, SocialEncoders::chat);
		add("run_script", 50, VAR_SHORT, (body, args) -> ScriptPackets.writeArgs(body.writeInt(Integer.parseInt(args[0])), args, 1));
		add("open_interface", 51, 5, (body, args) -> body.writeInt(Integer.parseInt(args[0])).writeByte(Integer.parseInt(args[1])));
		add("component_flags", 52, 8, (body, args) -> body.writeInt(ScriptPackets.number(args[0])).writeInt(Integer.parseInt(args[1])));
		add("component_listener", 53, VAR_SHORT, (body, args) -> ScriptPackets.writeArgs(body.writeInt(ScriptPackets.number(args[0])).writeByte(Integer.parseInt(args[1])).writeInt(Integer.parseInt(args[2])), args, 3));
		add("varp", 54, 6, (body, args) -> body.writeShort(Integer.parseInt(args[0])).writeInt(Integer.parseInt(args[1])));
		add("graphic", 70, 11, (body, args) -> body.writeShort(Integer.parseInt(args[0])).writeByte(Integer.parseInt(args[1])).writeShort(Integer.parseInt(args[2])).writeShort(Integer.parseInt(args[3])).writeShort(Integer.parseInt(args[4])).writeShort(Integer.parseInt(args[5])));
		add("worldview", 30, 9, (body, args) -> body.writeShort(Integer.parseInt(args[0])).writeShort(Integer.parseInt(args[1])).writeShort(Integer.parseInt(args[2])).writeByte(Integer.parseInt(args[3])).writeByte(Integer.parseInt(args[4])).writeByte(Integer.parseInt(args[5])));
		add("worldview_remove", 31, 2, (body, args) -> body.writeShort(Integer.parseInt(args[0])));
		add("worldview_reset", 32, 0, (body, args) -> { });
		add("entity", 33, 10, (body, args) -> body.writeShort(Integer.parseInt(args[0])).writeShort(Integer.parseInt(args[1])).writeShort(Integer.parseInt(args[2])).writeShort(Integer.parseInt(args[3])).writeShort(Integer.parseInt(args[4])));
		add("entity_path", 34, VAR_BYTE, (body, args) -> { for (String arg : args) body.writeShort(Integer.parseInt(arg)); });
		add("ge_offer", 35, 20, (body, args) -> body.writeByte(Integer.parseInt(args[0])).writeByte((args[1].equals("sell") ? 8 : 0) | Integer.parseInt(args[2])).writeShort(Integer.parseInt(args[3])).writeInt(Integer.parseInt(args[4])).writeInt(Integer.parseInt(args[5])).writeInt(Integer.parseInt(args[6])).writeInt(Integer.parseInt(args[7])));
		add("player", 36, VAR_BYTE, (body, args) -> body.writeShort(Integer.parseInt(args[0])).writeString(args[1]));
		add("song", 80, 3, (body, args) -> body.writeShort(Integer.parseInt(args[0])).writeByte(Integer.parseInt(args[1])));
		add("area_sound", 81, 10, (body, args) -> body.writeShort(Integer.parseInt(args[0]) & 0xffff).writeByte(Integer.parseInt(args[1])).writeShort(Integer.parseInt(args[2])).writeShort(Integer.parseInt(args[3])).writeByte(Integer.parseInt(args[4])).writeShort(Integer.parseInt(args[5])));
		add("player_position", 82, 5, (body, args) -> body.writeByte(Integer.parseInt(args[0])).writeShort(Integer.parseInt(args[1])).writeShort(Integer.parseInt(args[2])));
		add("camera_position", 71, 6, (body, args) -> body.writeShort(Integer.parseInt(args[0])).writeShort(Integer.parseInt(args[1])).writeShort(Integer.parseInt(args[2])));
		add("camera_look", 72, 6, (body, args) -> body.writeShort(Integer.parseInt(args[0])).writeShort(Integer.parseInt(args[1])).writeShort(Integer.parseInt(args[2])));
	}

	static void add(String name, int opcode, int size, Encoder encoder)
	{
		TABLE.put(name, new Entry(opcode, size, encoder));
	}

	// A packet body, written the way the client's Buffer reads it (big-endian, CP1252 strings ended by 0).
	public static class Body extends ByteArrayOutputStream
	{
		public Body writeByte(int value)
		{
			write(value);
			return this;
		}

		public Body writeShort(int value)
		{
			return writeByte(value >> 8).writeByte(value);
		}

		public Body writeInt(int value)
		{
			return writeShort(value >> 16).writeShort(value);
		}

		public Body writeLong(long value)
		{
			return writeInt((int) (value >> 32)).writeInt((int) value);
		}

		public Body writeString(String value)
		{
			writeBytes(value.getBytes(Charset.forName("windows-1252")));
			return writeByte(0);
		}
	}
}
