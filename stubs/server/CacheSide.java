// Stand-in for the cache file server: serves groups from the folder given to ServerStandIn.
// Layout: <folder>/cache/<archive id>/<group id>[-<name>][.gz|.bz2] is a group of one file (file 0),
// sent plain, as gzip or as bzip2 (the file must already be in that form); a folder
// <folder>/cache/<archive id>/<group id>[-<name>]/ holding <file id>[-<name>] files is a group of
// several files, sent plain. The master table (archive 255, group 255) and each archive's index
// (archive 255, group = archive id) are built from these files when a client connects.
package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;

public class CacheSide
{
	// A group's container, CRC, version and its files' ids and name hashes.
	static class Group
	{
		byte[] container;
		int crc;
		int version;
		int nameHash;
		int[] fileIds;
		int[] fileNameHashes;
	}

	// One client connection: each request is archive (byte) and group (int); each reply is archive,
	// group, length (int) and the bytes, or length 0 when there is no such group.
	public static void serve(Socket socket, File folder) throws IOException
	{
		System.out.println("cache: connection from " + socket.getRemoteSocketAddress());
		File root = new File(folder, "cache");
		Map<Integer, Map<Integer, Group>> archives = new TreeMap<>();
		for (int archive = 0; archive < 255; archive++)
		{
			archives.put(archive, groups(new File(root, String.valueOf(archive))));
		}
		byte[][] indexes = new byte[255][];
		ByteArrayOutputStream master = new ByteArrayOutputStream();
		DataOutputStream table = new DataOutputStream(master);
		for (int archive = 0; archive < 255; archive++)
		{
			indexes[archive] = index(archives.get(archive));
			table.writeInt(crc(indexes[archive]));
			table.writeInt(version(archives.get(archive)));
		}
		DataInputStream in = new DataInputStream(socket.getInputStream());
		DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		while (true)
		{
			int archive;
			int group;
			try
			{
				archive = in.readUnsignedByte();
				group = in.readInt();
			}
			catch (EOFException e)
			{
				return;
			}
			byte[] data = null;
			if (archive == 255 && group == 255)
			{
				data = master.toByteArray();
			}
			else if (archive == 255 && group >= 0 && group < 255)
			{
				data = indexes[group];
			}
			else if (archive < 255 && archives.get(archive).containsKey(group))
			{
				data = archives.get(archive).get(group).container;
			}
			System.out.println("cache: request " + archive + "/" + group + " -> " + (data == null ? "none" : data.length + " bytes"));
			out.writeByte(archive);
			out.writeInt(group);
			out.writeInt(data == null ? 0 : data.length);
			if (data != null)
			{
				out.write(data);
			}
			out.flush();
		}
	}

	static int hash(String name)
	{
		return name.toLowerCase().hashCode();
	}

	static int crc(byte[] data)
	{
		CRC32 crc = new CRC32();
		crc.update(data, 0, data.length);
		return (int) crc.getValue();
	}

	static int version(Map<Integer, Group> groups)
	{
		int version = 0;
		for (Group group : groups.values())
		{
			version = Math.max(version, group.version);
		}
		return version;
	}

	// The leading number of a name such as "14", "14-logo" or "14.gz", or -1.
	static int idOf(String name)
	{
		int end = 0;
		while (end < name.length() && Character.isDigit(name.charAt(end)))
		{
			end++;
		}
		return end == 0 || end > 9 ? -1 : Integer.parseInt(name.substring(0, end));
	}

	// The name after the dash, without a .gz/.bz2 ending, or null.
	static String nameOf(String name)
	{
		String base = name.endsWith(".gz") ? name.substring(0, name.length() - 3) : name.endsWith(".bz2") ? name.substring(0, name.length() - 4) : name;
		int dash = base.indexOf('-');
		return dash < 0 ? null : base.substring(dash + 1);
	}

	static Map<Integer, Group> groups(File dir) throws IOException
	{
		Map<Integer, Group> groups = new TreeMap<>();
		File[] entries = dir.listFiles();
		if (entries == null)
		{
			return groups;
		}
		for (File entry : entries)
		{
			int id = idOf(entry.getName());
			if (id < 0 || id > 65535)
			{
				continue;
			}
			String name = nameOf(entry.getName());
			Group group = new Group();
			group.nameHash = hash(name == null ? String.valueOf(id) : name);
			long modified = entry.lastModified();
			if (entry.isDirectory())
			{
				Map<Integer, File> files = new TreeMap<>();
				for (File file : entry.listFiles())
				{
					if (file.isFile() && idOf(file.getName()) >= 0 && idOf(file.getName()) <= 65535)
					{
						files.put(idOf(file.getName()), file);
						modified = Math.max(modified, file.lastModified());
					}
				}
				if (files.isEmpty())
				{
					continue;
				}
				group.fileIds = new int[files.size()];
				group.fileNameHashes = new int[files.size()];
				ByteArrayOutputStream payload = new ByteArrayOutputStream();
				ByteArrayOutputStream lengthBytes = new ByteArrayOutputStream();
				DataOutputStream lengthOut = new DataOutputStream(lengthBytes);
				int i = 0;
				for (Map.Entry<Integer, File> file : files.entrySet())
				{
					byte[] bytes = Files.readAllBytes(file.getValue().toPath());
					String fileName = nameOf(file.getValue().getName());
					group.fileIds[i] = file.getKey();
					group.fileNameHashes[i++] = fileName == null ? 0 : hash(fileName);
					payload.write(bytes);
					lengthOut.writeInt(bytes.length);
				}
				if (files.size() > 1)
				{
					payload.write(lengthBytes.toByteArray());
				}
				group.container = container(0, payload.toByteArray(), payload.size());
			}
			else
			{
				byte[] bytes = Files.readAllBytes(entry.toPath());
				group.fileIds = new int[] {0};
				group.fileNameHashes = new int[] {0};
				if (entry.getName().endsWith(".gz"))
				{
					group.container = container(2, bytes, gunzippedLength(bytes));
				}
				else if (entry.getName().endsWith(".bz2"))
				{
					group.container = container(1, bytes, -1);
				}
				else
				{
					group.container = container(0, bytes, bytes.length);
				}
			}
			group.crc = crc(group.container);
			group.version = (int) (modified / 1000L);
			groups.put(id, group);
		}
		return groups;
	}

	static int gunzippedLength(byte[] bytes) throws IOException
	{
		try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes)))
		{
			return in.readAllBytes().length;
		}
	}

	// Type byte (0 plain, 1 bzip2, 2 gzip), payload length, the unpacked length when packed, payload.
	public static byte[] container(int type, byte[] payload, int unpacked) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(type);
		out.writeInt(payload.length);
		if (type != 0)
		{
			out.writeInt(unpacked);
		}
		out.write(payload);
		return bytes.toByteArray();
	}

	// Format 6, version, flags (1 = names), group count, then per group: id delta, name hash, CRC,
	// version, file count, file id deltas, file name hashes. Sent as a plain container.
	static byte[] index(Map<Integer, Group> groups) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(6);
		out.writeInt(version(groups));
		out.writeByte(1);
		out.writeShort(groups.size());
		int last = 0;
		for (int id : groups.keySet())
		{
			out.writeShort(id - last);
			last = id;
		}
		for (Group group : groups.values())
		{
			out.writeInt(group.nameHash);
			out.writeInt(group.crc);
			out.writeInt(group.version);
			out.writeShort(group.fileIds.length);
			int lastFile = 0;
			for (int id : group.fileIds)
			{
				out.writeShort(id - lastFile);
				lastFile = id;
			}
			for (int nameHash : group.fileNameHashes)
			{
				out.writeInt(nameHash);
			}
		}
		return container(0, bytes.toByteArray(), bytes.size());
	}
}
