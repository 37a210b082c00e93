/*
 * Tests that client preferences survive a full cycle: a script op changes the sound-effect volume,
 * the change is posted through the client's callbacks, saved to a file and read back at the next
 * load. The other tests build preference buffers by hand to check how versions and keyed setting
 * names are read. Before each test the setup replaces the shared static client, the event capture,
 * the settings directory and the dirty flag, so every test starts from defaults.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.VolumeChanged;
import net.runelite.api.hooks.Callbacks;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InputPreferencesTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Every event the client posts, deferred or not, is appended here in order so the tests can
	 * check its type and position.
	 */
	final List<Object> events = new ArrayList<>();

	@Before
	public void start()
	{
		ClientApp.client = ClientApp.instance = new client();
		client.callbacks = new Callbacks()
		{
			@Override
			public void post(Object event)
			{
				events.add(event);
			}

			@Override
			public void postDeferred(Object event)
			{
				events.add(event);
			}
		};
		// Points the settings directory at this test's temporary folder, so a saved file never
		// carries over into another test.
		Platform.settingsDir = new Platform(folder.getRoot().getPath());
		// Resets static state that an earlier test may have left behind; a stale dirty flag or
		// stack pointer would change what saveIfDirty writes or where the pushed operand lands.
		SettingsTracker.dirty = false;
		ClockCounters.stackPointer = 0;
	}

	@Test
	public void volumeSetByAScriptIsPostedSavedAndReadAtTheNextStart()
	{
		ClientState.loadPreferences();
		assertEquals(127, ClientState.preferences.getSoundEffectVolume());
		// Drops the events posted while loading, so the volume change is at index 0.
		events.clear();
		ScriptRunner.pushInt(40);
		ClientState.runOp(3704);
		assertEquals(VolumeChanged.Type.EFFECTS, ((VolumeChanged) events.get(0)).getType());
		SettingsTracker.saveIfDirty();
		assertFalse(SettingsTracker.dirty);
		assertTrue(new File(folder.getRoot(), "preferences.dat").length() > 0);

		// Without clearing the in-memory object, loadPreferences would not have to read the saved
		// file, and the value 40 would prove nothing.
		ClientState.preferences = null;
		ClientState.loadPreferences();
		assertEquals(40, ClientState.preferences.getSoundEffectVolume());
	}

	@Test
	public void keyedSettingsSurviveTheSavedFormatWhateverTheNamesCase()
	{
		ClientPreferences preferences = new ClientPreferences();
		ClientPreferences.putSetting(preferences, "Zoom", 5);
		ClientPreferences loaded = new ClientPreferences(new Buffer(preferences.toBufferChecked((byte) 5).array));
		assertEquals(5, loaded.getSetting("ZOOM", 0));
		assertTrue(loaded.hasSetting("zoom", (byte) 0));
	}

	@Test
	public void anOldVersionReadsOnlyItsFieldsAndAnUnknownOneKeepsTheDefaults()
	{
		Buffer old = new Buffer(16);
		// The first int is the version; version 2 with two more int fields is expected to set
		// fullscreen and leave volume and UI scale at their defaults.
		old.writeInt(2, 0);
		old.writeInt(1, 0);
		old.writeInt(1, 0);
		ClientPreferences preferences = new ClientPreferences(new Buffer(old.array));
		assertTrue(preferences.isFullscreen());
		assertEquals(127, preferences.getSoundEffectVolume());
		assertEquals(1, preferences.getUiScale(0));

		Buffer future = new Buffer(16);
		// With version 13 in the same layout, the test expects none of the fields to be read, so
		// fullscreen keeps its default of false.
		future.writeInt(13, 0);
		future.writeInt(1, 0);
		future.writeInt(1, 0);
		assertFalse(new ClientPreferences(new Buffer(future.array)).isFullscreen());
	}
}
