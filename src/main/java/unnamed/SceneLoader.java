/*
 * loadRegion stores all four values at once, replacing the previous region; callers read the
 * static fields directly.
 */
package unnamed;

// The region the scene shows: its base square and size, kept until the map data is loaded for it.
public class SceneLoader {
    static int regionX;
    static int regionY;
    static int plane;
    static int size;

    static void loadRegion(int regionX, int regionY, int plane, int size, int guard) {
        SceneLoader.regionX = regionX;
        SceneLoader.regionY = regionY;
        SceneLoader.plane = plane;
        SceneLoader.size = size;
    }
}
