/*
 * Hands out a clipboard through one shared instance. With a display it returns the system
 * clipboard. Without one it creates a private clipboard on first use and returns that same one
 * afterwards, so copy and paste still work within the session.
 */
package unnamed;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;

public class AppletLauncher {
	static AppletLauncher application = new AppletLauncher();
	Clipboard localClipboard;

	// Without a display there is no system clipboard, so the session keeps its own.
	Clipboard systemClipboard(int guard) {
		if (!GraphicsEnvironment.isHeadless()) {
			return Toolkit.getDefaultToolkit().getSystemClipboard();
		}
		if (localClipboard == null) {
			localClipboard = new Clipboard("client");
		}
		return localClipboard;
	}
}
