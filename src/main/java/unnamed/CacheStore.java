/*
 * Pairs a model with a frame number and records a size taken from the length of the model's data.
 */
package unnamed;

// A model posed at one animation frame, as handed to the scene renderer.
public class CacheStore {
	Model model;
	int frame;

	CacheStore(Model model, int frame) {
		this.model = model;
		this.frame = frame;
	}

	int diameterCount;

	void load() {
		this.diameterCount = this.getDiameter();
	}

	int getDiameter() {
		// A null model counts as 0.
		return this.model == null ? 0 : this.model.data.length;
	}
}
