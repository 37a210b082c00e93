// Stand-in for the client's 3-D scene renderer, which is not rebuilt: the scene hands it each posed
// model, and it draws nothing.
package unnamed;

public class ModelRenderer {

	static void draw(CacheStore model, int x, int y, int z) {
	}
}
