/*
 * Runs ambient-sound updates against a fresh client with no-op callbacks, an area-sound volume
 * setting of 200 and one location. setUp registers one emitter whose silent, endlessly looping
 * sound is already in the mixer. volumeAfterFade calls updateAll, waits 250 ms and calls it again,
 * so a fade started by the first call has time to finish before the volume is read. The tests
 * cover volume by distance, a different plane, and replacing a changed sound.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.runelite.api.hooks.Callbacks;
import org.junit.Before;
import org.junit.Test;

// A2: an area sound's emitter in the top-level view, updated each cycle with the local player's position.
public class AudioAmbientTest {

	AmbientSoundEmitter emitter;

	@Before
	public void setUp() {
		ClientApp.client = ClientApp.instance = new client();
		// These callbacks drop every event, so code that posts events needs no host.
		client.callbacks = new Callbacks() {
			@Override
			public void post(Object event) {
			}

			@Override
			public void postDeferred(Object event) {
			}
		};
		ClientState.preferences = new ClientPreferences();
		ClientState.preferences.setAreaSoundEffectVolume(200);
		client.locationManager = new LocationManager();
		LocationManager.setCurrentLocation(client.locationManager, 104, 104, 4);
		// SoundSystem.instance is shared between tests, so sounds left over from an earlier test
		// are cleared first.
		SoundSystem.instance.sounds.clear();
		// a 2x2 box at tile (10, 10): full volume up to 3 tiles out, silent from 8, fades of 5 cycles (100 ms a full swing)
		AreaDefinition area = new AreaDefinition();
		area.soundEffectId = 7 * 1208211749;
		area.sizeX = 2 * 1594923271;
		area.sizeY = 2 * 2138723837;
		area.volumeMax = 8 * 829499843;
		area.volumeMin = 3 * 1900494423;
		area.restVolume = 5 * 476838989;
		area.duration = 5 * -365516143;
		this.emitter = new AmbientSoundEmitter(-1, 0, 10, 10, 0, area);
		SoundRegistry.add(client.locationManager.getCurrentLocation(0).getAmbientSounds(0), this.emitter);
		this.emitter.primarySound = ActiveSound.create(new short[100], 100, 0);
		// A loop count of -1 loops forever, which keeps the sound in the mixer even at volume 0.
		this.emitter.primarySound.setLoops(-1);
		SoundSystem.instance.play(this.emitter.primarySound);
	}

	int volumeAfterFade(int x, int y, int plane) throws InterruptedException {
		AmbientSoundEmitter.updateAll(null, plane, x, y, 1);
		Thread.sleep(250);
		AmbientSoundEmitter.updateAll(null, plane, x, y, 1);
		return this.emitter.primarySound.getVolume();
	}

	@Test
	public void volumeFallsWithDistanceAndFades() throws InterruptedException {
		// inside the box: the whole setting
		assertEquals(200, this.volumeAfterFade(1400, 1400, 0));
		// 704 units east of the box: 640 past the free 64, half-way from 256 to 1024
		assertEquals(100, this.volumeAfterFade(1536 + 704, 1400, 0));
		// beyond the silent distance the sound fades out but keeps its place in the mixer
		assertEquals(0, this.volumeAfterFade(1536 + 2000, 1400, 0));
		assertTrue(SoundSystem.instance.sounds.contains(this.emitter.primarySound));
	}

	@Test
	public void anotherPlaneIsOutOfRange() throws InterruptedException {
		this.volumeAfterFade(1400, 1400, 0);
		// One update on plane 1 is enough: the fade target drops to 0 at once, before any fade has
		// run.
		AmbientSoundEmitter.updateAll(null, 1, 1400, 1400, 1);
		assertEquals(0, this.emitter.primarySound.fadeTarget);
	}

	@Test
	public void changedSoundFadesTheOldOneOutFirst() throws InterruptedException {
		this.volumeAfterFade(1400, 1400, 0);
		// needsUpdate makes the next update treat the sound as changed. Once the old sound has
		// faded out, it is dropped and the flag is cleared.
		this.emitter.needsUpdate = true;
		AmbientSoundEmitter.updateAll(null, 0, 1400, 1400, 1);
		Thread.sleep(250);
		AmbientSoundEmitter.updateAll(null, 0, 1400, 1400, 1);
		assertNull(this.emitter.primarySound);
		assertFalse(this.emitter.needsUpdate);
	}
}
