// Stand-in for the game's servers (world-list web server, cache file server, game server), on this
// machine only. Run: ServerStandIn <scenario file> <folder>; ports come from client.properties.
package server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Properties;

import com.sun.net.httpserver.HttpServer;

public class ServerStandIn
{
	public static void main(String[] args) throws Exception
	{
		if (args.length < 2)
		{
			System.out.println("usage: ServerStandIn <scenario file> <folder>");
			return;
		}
		Properties settings = new Properties();
		try (InputStream in = ServerStandIn.class.getResourceAsStream("/client.properties"))
		{
			settings.load(in);
		}
		File scenario = new File(args[0]);
		File folder = new File(args[1]);
		int httpPort = Integer.parseInt(settings.getProperty("http.port"));
		int cachePort = Integer.parseInt(settings.getProperty("cache.port"));
		int gamePort = Integer.parseInt(settings.getProperty("game.port"));
		startHttp(httpPort, folder);
		listen(cachePort, "cache", socket -> CacheSide.serve(socket, folder));
		ServerSocket game = listen(gamePort, "game", socket -> new GameSide(socket, scenario).run());
		System.out.println("server stand-in: http " + httpPort + ", cache " + cachePort + ", game " + gamePort + ", folder " + folder);
		synchronized (game)
		{
			game.wait();
		}
	}

	interface Session
	{
		void run(Socket socket) throws IOException;
	}

	// Accepts connections on the loopback address, one thread each.
	static ServerSocket listen(int port, String name, Session session) throws IOException
	{
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread acceptor = new Thread(() -> {
			while (true)
			{
				try
				{
					Socket socket = server.accept();
					new Thread(() -> {
						try (Socket s = socket)
						{
							session.run(s);
						}
						catch (IOException e)
						{
							System.out.println(name + ": " + e);
						}
					}, name).start();
				}
				catch (IOException e)
				{
					return;
				}
			}
		}, name + "-accept");
		acceptor.start();
		return server;
	}

	// A world list in the layout WorldEntry.loadWorldsC reads, from a text file with one world a
	// line: id mask location players activity (the address is this machine).
	static byte[] worldList(File text) throws IOException
	{
		java.util.List<String[]> worlds = new java.util.ArrayList<>();
		for (String line : Files.readAllLines(text.toPath()))
		{
			if (!line.isBlank() && !line.startsWith("#"))
			{
				worlds.add(line.trim().split("\\s+", 5));
			}
		}
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
		out.writeByte(0);
		out.writeInt(worlds.size());
		for (String[] world : worlds)
		{
			out.writeInt(Integer.parseInt(world[0]));
			smart(out, Integer.parseInt(world[1]));
			out.write("127.0.0.1".getBytes("windows-1252"));
			out.writeByte(0);
			out.write(world[4].getBytes("windows-1252"));
			out.writeByte(0);
			smart(out, Integer.parseInt(world[2]));
			out.writeInt(Integer.parseInt(world[3]));
		}
		return bytes.toByteArray();
	}

	// One byte below 128, else two bytes with the top bit set.
	static void smart(java.io.DataOutputStream out, int value) throws IOException
	{
		if (value < 128)
		{
			out.writeByte(value);
		}
		else
		{
			out.writeShort(value + 32768);
		}
	}

	// Serves the files of the folder; the path of the URL is the path under the folder.
	static HttpServer startHttp(int port, File folder) throws IOException
	{
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			boolean inside = file.getCanonicalPath().startsWith(folder.getCanonicalPath());
			File list = new File(file.getPath().replaceFirst("\\.ws$", ".txt"));
			byte[] body = inside && file.isFile() ? Files.readAllBytes(file.toPath()) : inside && file.getName().endsWith(".ws") && list.isFile() ? worldList(list) : null;
			System.out.println("http " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + (body == null ? 404 : 200));
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
			{
				try (OutputStream out = exchange.getResponseBody())
				{
					out.write(body);
				}
			}
			exchange.close();
		});
		http.start();
		return http;
	}
}
