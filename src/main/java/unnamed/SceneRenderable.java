/*
 * Subclasses supply four frame sources, idle, stand, walk and current, each as a CacheStore.
 */
package unnamed;

// Something the scene renderer draws: it hands over its model for the current frame.
public abstract class SceneRenderable extends Node {

	protected abstract CacheStore getIdleFrame();

	protected abstract CacheStore getStandFrame();

	protected abstract CacheStore getWalkFrame();

	protected abstract CacheStore getCurrentFrame(byte flag);
}
