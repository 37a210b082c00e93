// Stand-in game server: the script packets' arguments and the client's SERVER_EVENT body, written
// from the client's own decoder (ScriptPackets.readArgs) and encoder (ScriptCommands.sendServerEvent).
package server;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ScriptPackets
{
	// An int, or a component as interface:index.
	static int number(String value)
	{
		int colon = value.indexOf(':');
		return colon < 0 ? Integer.parseInt(value) : Integer.parseInt(value.substring(0, colon)) << 16 | Integer.parseInt(value.substring(colon + 1));
	}

	// args[from] holds the type letters: i int, s string, I int array, S string array (values split by commas).
	static Encoders.Body writeArgs(Encoders.Body body, String[] args, int from)
	{
		String types = args[from];
		body.writeString(types);
		for (int i = 0; i < types.length(); i++)
		{
			String value = args[from + 1 + i];
			char type = types.charAt(i);
			if (type == 'i')
			{
				body.writeInt(number(value));
			}
			else if (type == 's')
			{
				body.writeString(value);
			}
			else
			{
				String[] items = value.isEmpty() ? new String[0] : value.split(",");
				body.writeInt(items.length).writeByte(type == 'I' ? 0 : 2);
				for (String item : items)
				{
					if (type == 'I')
					{
						body.writeInt(number(item.trim()));
					}
					else
					{
						body.writeString(item);
					}
				}
			}
		}
		return body;
	}

	// component id, child, field, slot, the body length, then values tagged 0 int, 1 string, 2 array, 3 null
	static String serverEvent(byte[] body) throws IOException
	{
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
		int length = in.readInt();
		int child = in.readInt();
		int component = in.readInt();
		int field = in.readInt();
		int slot = in.readInt();
		List<String> values = new ArrayList<>();
		while (in.available() > 0)
		{
			values.add(value(in));
		}
		return "server event component=" + (component >>> 16) + ":" + (component & 0xffff) + " child=" + child + " field=" + field + " slot=" + slot + " length=" + length + " args=" + values;
	}

	static String value(DataInputStream in) throws IOException
	{
		int tag = in.readUnsignedByte();
		if (tag == 0)
		{
			return "int " + in.readInt();
		}
		if (tag == 1)
		{
			return "string \"" + string(in) + "\"";
		}
		if (tag == 2)
		{
			int count = in.readInt();
			List<String> items = new ArrayList<>();
			for (int i = 0; i < count; i++)
			{
				items.add(value(in));
			}
			return "array " + items;
		}
		return "null";
	}

	static String string(DataInputStream in) throws IOException
	{
		StringBuilder text = new StringBuilder();
		for (int b; (b = in.readUnsignedByte()) != 0; )
		{
			text.append(new String(new byte[] {(byte) b}, "windows-1252"));
		}
		return text.toString();
	}
}
