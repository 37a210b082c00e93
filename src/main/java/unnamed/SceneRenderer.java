/*
 * render adds a view once; a view equal to one already pending is skipped.
 */
package unnamed;

import java.util.ArrayList;

// The views whose scene is drawn again on the next frame.
public class SceneRenderer {
    static final ArrayList<Object> pending = new ArrayList<>();

    static void render(Object view) {
        if (!pending.contains(view)) {
            pending.add(view);
        }
    }
}
