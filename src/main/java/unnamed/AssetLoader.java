/*
 * Downloads queued URLs on one daemon thread that the first request starts, and also holds a key
 * sort and a sprite-frame loader. request puts a PendingAsset on the shared queue and returns it
 * at once. run takes entries in order, fills in bytes (null on any failure) and only then sets
 * ready, so a reader checks ready before it reads bytes.
 */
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

	/**
	 * The method is synchronized so that two first requests cannot both see a null thread and
	 * start two loaders.
	 */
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
			// ready is set after bytes on both paths, so ready with null bytes means the download
			// failed.
			asset.ready = true;
		}
	}

	// Sorts keys over lo..hi (inclusive) and moves values the same way.
	static void sortWithInts(String[] keys, int[] values, int lo, int hi, int guard) {
		ArrayUtils.sortPairs(keys, values, lo, hi, (a, b) -> keys[a].compareTo(keys[b]));
	}

	// Every frame of a sprite file, as RGB sprites.
	static Asset[] load(Archive archive, int group, int file, int guard) {
		// The file is decoded again for each frame because BitmapFactory.take clears the shared
		// arrays after building one sprite, so decode has to stay inside the loop.
		byte[] data = Archive.getFile(archive, group, file, 0);
		if (data == null) {
			return null;
		}
		Asset[] frames = new Asset[ByteUtil.readShort(data, data.length - 2)];
		for (int frame = 0; frame < frames.length; frame++) {
			ByteUtil.decode(data, (short) 0);
			Bitmap bitmap = BitmapFactory.take(frame);
			int[] rgb = new int[bitmap.width * bitmap.height];
			for (int i = 0; i < rgb.length; i++) {
				// Index 0 reads palette[0], which decode never fills, so it stays 0.
				rgb[i] = bitmap.palette[bitmap.pixels[i] & 0xff];
			}
			frames[frame] = new Asset(rgb, bitmap.width, bitmap.height);
			frames[frame].offsetX = bitmap.offsetX;
			frames[frame].offsetY = bitmap.offsetY;
		}
		return frames;
	}
}
