// Stand-in game server: encoders of the friend, ignore and friends chat packets, written from the client's decoders.
package server;

public class SocialEncoders
{
	// friends name[/previous] world ...: one update record each
	public static void friends(Encoders.Body body, String[] args)
	{
		for (int i = 0; i + 1 < args.length; i += 2)
		{
			String[] names = args[i].split("/");
			int world = Integer.parseInt(args[i + 1]);
			body.writeByte(names.length > 1 ? 1 : 0).writeString(names[0]).writeString(names.length > 1 ? names[1] : "");
			if (world >= 128)
			{
				body.writeByte(world >> 7 | 128);
			}
			body.writeByte(world & 127).writeByte(0).writeByte(0);
			if (world > 0)
			{
				body.writeString("").writeByte(0).writeString("");
			}
			body.writeString("");
		}
	}

	// ignores name[/previous] ...
	public static void ignores(Encoders.Body body, String[] args)
	{
		for (String arg : args)
		{
			String[] names = arg.split("/");
			body.writeByte(names.length > 1 ? 1 : 0).writeString(names[0]).writeString(names.length > 1 ? names[1] : "");
		}
	}

	// channel owner name kickRank [member world rank]...; no arguments: the player left the channel
	public static void channel(Encoders.Body body, String[] args)
	{
		if (args.length < 3)
		{
			return;
		}
		body.writeString(args[0]).writeLong(base37(args[1])).writeByte(Integer.parseInt(args[2])).writeInt((args.length - 3) / 3);
		for (int i = 3; i + 2 < args.length; i += 3)
		{
			body.writeString(args[i]).writeInt(Integer.parseInt(args[i + 1])).writeByte(Integer.parseInt(args[i + 2])).writeString("");
		}
	}

	// channel-member name world rank; rank -128 means the member left
	public static void member(Encoders.Body body, String[] args)
	{
		int rank = Integer.parseInt(args[2]);
		body.writeString(args[0]).writeInt(Integer.parseInt(args[1])).writeByte(rank);
		if (rank != -128)
		{
			body.writeString("");
		}
	}

	// chat type name text
	public static void chat(Encoders.Body body, String[] args)
	{
		body.writeByte(Integer.parseInt(args[0])).writeString(args[1]).writeString(args[2]);
	}

	static long base37(String name)
	{
		long value = 0L;
		for (int i = 0; i < name.length() && i < 12; i++)
		{
			char c = Character.toLowerCase(name.charAt(i));
			value = value * 37L + (c >= 'a' && c <= 'z' ? c - 'a' + 1 : c >= '0' && c <= '9' ? c - '0' + 27 : 0);
		}
		return value;
	}
}
