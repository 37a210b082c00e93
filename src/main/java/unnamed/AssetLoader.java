package unnamed;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Downloads requested URLs one after another on a background thread.
 */
public class AssetLoader implements Runnable {
	static AssetLoader loader = new AssetLoader();
	final LinkedBlockingQueue<PendingAsset> queue = new LinkedBlockingQueue<>();
	Thread thread;

	synchronized PendingAsset request(URL url, int guard) {
		PendingAsset asset = new PendingAsset(url);
		queue.add(asset);
		if (thread == null) {
			thread = new Thread(this, "Asset Loader");
			thread.setDaemon(true);
			thread.start();
		}
		return asset;
	}

	@Override
	public void run() {
		while (true) {
			PendingAsset asset;
			try {
				asset = queue.take();
			} catch (InterruptedException e) {
				return;
			}
			try (InputStream in = asset.url.openStream()) {
				asset.bytes = in.readAllBytes();
			} catch (Exception e) {
				asset.bytes = null;
			}
			asset.ready = true;
		}
	}
}
