// Stand-in for the client's 3-D scene renderer, which is not rebuilt: it takes each posed model the
// scene hands it and counts it, drawing nothing.
package unnamed;

public class ModelRenderer {
	static int modelsDrawn;

	static void draw(CacheStore model, int x, int y, int z) {
		if (model != null) {
			modelsDrawn++;
		}
	}
}
