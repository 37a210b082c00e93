/*
 * Keeps one shared Scene, created when the class is loaded.
 */
package unnamed;

public class SceneHolder {
	static Scene scene = new Scene();
}
