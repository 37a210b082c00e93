/*
 * Callbacks for an offer at an index in a Region: state change, cancel, start, progress and
 * completion.
 */
package unnamed;

public interface OfferListener {
	void onStateChange(Region region, int index);

	void onCancel(Region region, int index);

	void onStart(Region region, int index);

	void onProgress(Region region, int index, int value);

	void onComplete(Region region, int index);
}
