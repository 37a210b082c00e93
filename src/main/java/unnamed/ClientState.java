/*
 * Keeps the process-wide preferences. loadPreferences fills them from the settings store or falls
 * back to defaults, and runOp writes volume changes into them. runOp therefore needs
 * loadPreferences to have run first, or preferences is still null.
 */
package unnamed;

public class ClientState {
    static ClientPreferences preferences;

    // Reads the saved preferences from the settings folder; without a file the defaults stand.
    static void loadPreferences() {
        ClientPreferences loaded = null;
        try {
            RandomAccessStore store = StoreFactory.open("", Platform.settingsDir.path, false, (byte) 0);
            byte[] data = new byte[(int) store.length(0)];
            int read = 0;
            // The loop is needed because one read may return fewer bytes than were asked for.
            while (read < data.length) {
                read += RandomAccessStore.read(store, data, read, data.length - read, (byte) 0);
            }
            store.close(false, 0);
            // An empty file is not parsed, so it gives the defaults.
            if (data.length > 0) {
                loaded = new ClientPreferences(new Buffer(data));
            }
        } catch (Exception e) {
        }
        // Any exception above, or an empty file, leaves loaded null, and the defaults are used
        // instead.
        preferences = loaded != null ? loaded : new ClientPreferences();
    }

    // The settings opcodes of the script interpreter: 3703 to 3705 set the music, sound effect
    // and area sound volume (0 to 127).
    static int runOp(int opcode) {
        // The volume is popped before the opcode is tested, so every opcode takes one int off the
        // script stack. Any opcode other than 3703 or 3704 sets the area volume.
        int volume = ScriptRunner.popInt();
        if (opcode == 3703) {
            preferences.setMusicVolume(volume, (byte) 0);
        } else if (opcode == 3704) {
            preferences.setSoundEffectVolumeChecked(volume, 0);
        } else {
            preferences.setAreaVolumeChecked(volume, 0);
        }
        return 1;
    }
}
