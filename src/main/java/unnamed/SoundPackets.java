/*
 * The packet readers only queue requests. tick turns each queued request into a playing sound once
 * its data is available. Songs go through playSong, and area sounds become emitters in their world
 * view's SoundRegistry. Delayed effects are taken from SoundSystem.pendingEffects. An entry whose
 * data is still missing stays queued for the next tick.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// The audio server packets, and the per-cycle step that spawns area sounds once their files are here and
// updates every emitter for the local player.
public class SoundPackets {

	// Songs and area sounds whose files are not in the cache yet, tried again each cycle.
	static final List<int[]> pendingSongs = new ArrayList<>();

	static final List<int[]> pendingAreas = new ArrayList<>();

	// server packet: sound id, volume 0-255
	static void readSong(Buffer buffer) {
		// Array elements evaluate left to right, so the id is read before the volume, in wire
		// order.
		pendingSongs.add(new int[] {buffer.readUnsignedShort(0), Buffer.readUnsignedByte(buffer, (byte) 0)});
	}

	// server packet: world view id (65535 the top-level view), plane, tile x, tile y, orientation, area id
	static void readAreaSound(Buffer buffer) {
		pendingAreas.add(new int[] {AreaDefinition.optional(buffer.readUnsignedShort(0)), Buffer.readUnsignedByte(buffer, (byte) 0), buffer.readUnsignedShort(0), buffer.readUnsignedShort(0), Buffer.readUnsignedByte(buffer, (byte) 0), buffer.readUnsignedShort(0)});
	}

	// server packet: the local player's plane, tile x and tile y
	static void readPlayerPosition(Buffer buffer) {
		Player player = GameState2.localPlayer;
		player.plane = Buffer.readUnsignedByte(buffer, (byte) 0);
		// Tiles become fine units of 128 each, centred by adding 64: tile 10 gives 1344.
		player.x = buffer.readUnsignedShort(0) * 128 + 64;
		player.y = buffer.readUnsignedShort(0) * 128 + 64;
	}

	// The sound's samples at the output rate, or null while its file is not here.
	static short[] load(int id) {
		// The group's last file is the one decoded; a group with no files, or a definition that
		// fails to load, yields null.
		int files = CacheHolder.cache.getFileCount(id, 0);
		SoundDefinition definition = files > 0 ? SoundDefinition.load(CacheHolder.cache, id, files - 1) : null;
		return definition == null ? null : SoundDefinition.toRawSound(definition, SoundSystem.sampleRate);
	}

	// The new song joins behind the one playing; the chain swaps it to the front once both are ready, then clears the old ones.
	static void playSong(ActiveSound sound, int id, int volume) {
		// Finished songs are dropped first, so old holds only songs still playing.
		TaskScheduler.tasks.removeIf(node -> !((TaskNode) node).sound.isPlaying());
		// old is copied before the new node is added, so the new song is never in its own clear
		// list.
		ArrayList old = new ArrayList(TaskScheduler.tasks);
		TaskQueue.pending.addAll(old);
		sound.setLoops(-1);
		sound.volumeMax = 1716709227;
		TaskNode node = new TaskNode(sound, id, volume);
		node.task = TaskScheduler.current = new SwapSongTask(new ClearRequestTask(null, old));
		TaskScheduler.tasks.add(node);
		SoundSystem.instance.play(sound);
	}

	static void tick() {
		for (Iterator<int[]> iterator = pendingSongs.iterator(); iterator.hasNext(); ) {
			int[] song = iterator.next();
			short[] samples = load(song[0]);
			if (samples != null) {
				iterator.remove();
				// The queued volume feeds both the sound itself and its TaskNode.
				playSong(ActiveSound.create(samples, 100, song[1]), song[0], song[1]);
			}
		}
		for (Iterator<int[]> iterator = pendingAreas.iterator(); iterator.hasNext(); ) {
			int[] area = iterator.next();
			AreaDefinition definition = AreaDefinition.get(area[5]);
			Actor view = client.locationManager.getLocationByIndex(area[0], 0);
			// An area sound waits until both its definition and its world view exist.
			if (definition != null && view != null) {
				iterator.remove();
				SoundRegistry.add(view.getAmbientSounds(0), new AmbientSoundEmitter(area[0], area[1], area[2], area[3], area[4], definition));
			}
		}
		// Holds the same lock that SoundSystem.play takes, so its adds and these removals never
		// interleave.
		synchronized (SoundSystem.pendingEffects) {
			for (Iterator<int[]> iterator = SoundSystem.pendingEffects.iterator(); iterator.hasNext(); ) {
				int[] effect = iterator.next();
				// The wait counter drops every tick, and the file is tried only once it reaches 0;
				// if the file is still missing, the counter keeps falling below 0, which still
				// passes the test.
				short[] samples = --effect[2] <= 0 ? load(effect[0]) : null;
				if (samples != null) {
					iterator.remove();
					ActiveSound sound = ActiveSound.create(samples, 100, effect[1]);
					sound.setLoops(effect[3]);
					SoundSystem.instance.play(sound);
				}
			}
		}
		Player player = GameState2.localPlayer;
		// Emitters update only while a local player exists, using that player's plane and fine
		// position.
		if (player != null) {
			AmbientSoundEmitter.tickAllAreas();
			AmbientSoundEmitter.updateAll(null, player.plane, player.x, player.y, 1);
		}
	}
}
