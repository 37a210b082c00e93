/*
 * Each instance owns its camera, scene, ordered id list and two id-keyed maps. The static current
 * and rootView slots are shared by everything and stay null until set.
 */
package unnamed;

import java.util.HashMap;

// The top-level world view the player is in: its scene, camera and the world entities in view.
public class GameState {
    static GameState current;
    static Actor rootView;
    final Camera camera = new Camera();
    final Scene view = new Scene();
    final IdList entityList = new IdList();
    final HashMap<Integer, PlayerEntity> entityMap = new HashMap<>();
    final HashMap<Integer, TileOwner> actorMap = new HashMap<>();
}
