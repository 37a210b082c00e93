// Stand-in for the cache file server: serves groups from the folder given to ServerStandIn.
package server;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

public class CacheSide
{
	// One client connection; the cache protocol goes here.
	static void serve(Socket socket, File folder) throws IOException
	{
		System.out.println("cache: connection from " + socket.getRemoteSocketAddress());
	}
}
