/*
 * A download slot that code on more than one thread can share.
 */
package unnamed;

/**
 * One download requested from AssetLoader. The bytes stay readable once it is ready; a failed
 * download is ready with null bytes.
 */
public class PendingAsset {
	final java.net.URL url;
	/**
	 * These fields are volatile, so a value set by another thread is seen without locking. bytes
	 * should be read only once ready is true.
	 */
	volatile boolean ready;
	volatile byte[] bytes;

	PendingAsset(java.net.URL url) {
		this.url = url;
	}

	boolean isReady(byte guard) {
		return ready;
	}

	static byte[] readBytes(PendingAsset asset, int guard) {
		return asset.bytes;
	}
}
