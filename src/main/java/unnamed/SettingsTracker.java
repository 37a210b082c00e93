/*
 * Both mark methods set the same flag. saveIfDirty clears it before calling
 * ClientPreferences.loadSavedSettings, and only once ClientState.preferences is non-null, so marks
 * made before then wait.
 */
package unnamed;

// Changed preferences are written to the settings folder once a cycle.
public class SettingsTracker {
    static boolean dirty;

    static void markDirty(int guard) {
        dirty = true;
    }

    static void markDirtySilent(int guard) {
        dirty = true;
    }

    static void saveIfDirty() {
        if (dirty && ClientState.preferences != null) {
            dirty = false;
            ClientPreferences.loadSavedSettings();
        }
    }
}
