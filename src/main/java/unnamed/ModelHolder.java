/*
 * Pairs a model, or the RawEntry it can be built from, with a ReentrantLock. This class never
 * takes the lock itself, so the code reading or swapping source and model must.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

// A model, or the entry it is still to be loaded from, guarded by one lock.
public class ModelHolder {
	final ReentrantLock lock = new ReentrantLock();
	RawEntry source;
	Model model;

	ModelHolder(RawEntry source, Model model) {
		this.source = source;
		this.model = model;
	}
}
