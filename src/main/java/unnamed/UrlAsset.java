/*
 * Turns a PendingAsset into an Asset on the first poll after the source reports ready. The bytes
 * are read and built if present, and the source is dropped either way. Several static and instance
 * methods repeat this step, so repeated calls are harmless: later calls return the cached asset,
 * or null if no bytes arrived. A malformed URL leaves both fields null, so every poll returns
 * null.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlAsset {

	public static final int ASSET_TYPE_ID = 11;
	static final int MODE_DEFAULT = 6;
	/**
	 * Non-null only while waiting; it is cleared on the first ready poll whether or not an asset
	 * was built.
	 */
	PendingAsset pendingSource;
	/**
	 * Once set, this is returned directly and pendingSource is no longer consulted.
	 */
	Asset asset;
	static int pendingCount;
	static final int MAX_RETRIES = 14;
	static final int FLAG_NONE = 0;

	/**
	 * readBytes is called twice, once to test for null and once for the bytes that are built. The
	 * ready source is dropped in both outcomes, so it is never polled again.
	 */
	public static Asset fetchAsset(UrlAsset urlAsset) {
		if (urlAsset.asset == null && urlAsset.pendingSource != null
				&& urlAsset.pendingSource.isReady((byte) 16)) {
		    byte[] data = null;
			if (PendingAsset.readBytes(urlAsset.pendingSource,
					774209287) != null) {
			    data = PendingAsset.readBytes(urlAsset.pendingSource,
					1710248228);
			    urlAsset.asset = AssetBuilder.build(data, -1732751087);
			}
			urlAsset.pendingSource = null;
		}

		return urlAsset.asset;
	}

	/**
	 * Catching MalformedURLException leaves pendingSource null, so this instance never produces an
	 * asset.
	 */
	UrlAsset(String string, AssetLoader resourceLoader) {
		try {
			pendingSource = resourceLoader.request(new URL(string), 301697495);
		} catch (MalformedURLException exception) {
			pendingSource = null;
		}
	}

	UrlAsset(PendingAsset pendingAsset) {
		pendingSource = pendingAsset;
	}

	Asset tryLoad() {
		if (asset == null && pendingSource != null
				&& pendingSource.isReady((byte) 16)) {
			byte[] data = null;
			if (PendingAsset.readBytes(pendingSource,
					394504925) != null) {
			    data = PendingAsset.readBytes(pendingSource,
					 1379302143);
			    asset = AssetBuilder.build(data, -1215172205);
			}
			pendingSource = null;
		}

		return asset;
	}

	public static Asset loadAsset(UrlAsset urlAsset) {
		if (urlAsset.asset == null && urlAsset.pendingSource != null
				&& urlAsset.pendingSource.isReady((byte) 16)) {
			byte[] data = null;
			if (PendingAsset.readBytes(urlAsset.pendingSource,
					2013643787) != null) {
			    data = PendingAsset.readBytes(urlAsset.pendingSource,
					-701726573);
			    urlAsset.asset = AssetBuilder.build(data, -1440588853);
			}
			urlAsset.pendingSource = null;
		}

		return urlAsset.asset;
	}

	public static Asset pollAsset(UrlAsset urlAsset) {
		if (urlAsset.asset == null && urlAsset.pendingSource != null
				&& urlAsset.pendingSource.isReady((byte) 16)) {
			byte[] data = null;
			if (PendingAsset.readBytes(urlAsset.pendingSource,
					-678284958) != null) {
			    data = PendingAsset.readBytes(urlAsset.pendingSource,
					-1222230145);
			    urlAsset.asset = AssetBuilder.build(data, -1347241410);
			}
			urlAsset.pendingSource = null;
		}

		return urlAsset.asset;
	}

	Asset resolvePending() {
		if (asset == null && pendingSource != null
				&& pendingSource.isReady((byte) 16)) {
			if (PendingAsset.readBytes(pendingSource,
					-582823700) != null) {
			    byte[] data = PendingAsset.readBytes(pendingSource,
					-502790501);
			    asset = AssetBuilder.build(data, -1743629778);
			}
			pendingSource = null;
		}
		return asset;
	}

	/**
	 * For a non-null urlAsset this performs the same step and check rule as getAsset, with the
	 * same error tag.
	 */
	public static Asset getAssetChecked(UrlAsset urlAsset, int check) {
		try {
			if ( null == urlAsset)
				return urlAsset.getAsset(check);
			if(null == urlAsset.asset) {
				if (check == -1960217734) throw new IllegalStateException();
				if(null != urlAsset.pendingSource) {
					if (check == -1960217734) throw new IllegalStateException();
					if(urlAsset.pendingSource.isReady((byte) 16)) {
						if (check == -1960217734) throw new IllegalStateException();
						byte[] data = null;
						if (PendingAsset.readBytes(urlAsset.pendingSource,
								-1404241497) != null) {
							if (check == -1960217734) throw new IllegalStateException();
							data = PendingAsset.readBytes(urlAsset.pendingSource,
									1956936620);
							urlAsset.asset = AssetBuilder.build(data, -1677484850);
						}
						urlAsset.pendingSource = null;
					}
				}
			}
			return urlAsset.asset;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "nh.al("
					+ ')');
		}
	}

	public static Asset ensureAsset(UrlAsset urlAsset) {
		if (urlAsset == null)
			urlAsset.resolvePending();
		if(urlAsset.asset == null && urlAsset.pendingSource != null
				&& urlAsset.pendingSource.isReady((byte) 16)) {
			byte[] data = null;
			if (PendingAsset.readBytes(urlAsset.pendingSource,
					-582823700) != null) {
			    data = PendingAsset.readBytes(urlAsset.pendingSource,
					-502790501);
			    urlAsset.asset = AssetBuilder.build(data, -1743629778);
			}
			urlAsset.pendingSource = null;
		}
		return urlAsset.asset;
	}

	/**
	 * Reverses array[start..end] in place with end inclusive, so [a, b, c, d] with 0 and 3 becomes
	 * [d, c, b, a]. start >= end changes nothing.
	 */
	static void reverseRange(Object[] array, int start, int end, int unused) {
		try {
			while (start < end) {
				Object object = array[start];
				array[start++] = array[end];
				array[end--] = object;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "nh.bi(" + ')');
		}
	}

	/**
	 * While asset is still null, check -1960217734 throws IllegalStateException at every stage, so
	 * that value succeeds only once the asset exists.
	 */
	Asset getAsset(int check) {
		try {
			if (asset == null) {
				if (check == -1960217734) {
					throw new IllegalStateException();
				}
				if (null != pendingSource) {
					if (check == -1960217734) {
						throw new IllegalStateException();
					}
					if (pendingSource.isReady((byte) 16)) {
						if (check == -1960217734) {
							throw new IllegalStateException();
						}
						byte[] buffer = null;
						if (PendingAsset.readBytes(pendingSource,
								-1404241497) != null) {
							if (check == -1960217734) {
								throw new IllegalStateException();
							}
							buffer = PendingAsset.readBytes(pendingSource,
									1956936620);
							asset = AssetBuilder.build(buffer,
									-1677484850);
						}
						pendingSource = null;
					}
				}
			}

			return asset;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "nh.al("
					+ ')');
		}
	}

}
