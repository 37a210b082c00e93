/*
 * Drives the song-task chain through TaskScheduler.run, one step per call. setUp first empties the
 * scheduler, the pending queue and the handler list. The single handler records each event as
 * code:arg in events. song builds a node whose sound is already playing, stores its user count in
 * volumeMax and attaches a fresh SwapSongTask.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

// A3: the song-task chain, SwapSongTask then ClearRequestTask, run one step a cycle by the scheduler.
public class AudioTaskTest {

	final List<String> events = new ArrayList<>();

	@Before
	public void setUp() {
		TaskScheduler.tasks.clear();
		TaskScheduler.current = null;
		TaskQueue.pending.clear();
		TaskQueue.handlers.clear();
		TaskQueue.handlers.add((EventHandler) (code, arg, guard) -> this.events.add(code + ":" + arg));
		SoundSystem.instance.sounds.clear();
	}

	static ActiveSound sound() {
		return ActiveSound.create(new short[100], 100, 200);
	}

	static TaskNode song(int id, int users) {
		ActiveSound sound = sound();
		sound.volumeMax = users * 1716709227;
		SoundSystem.instance.play(sound);
		TaskNode node = new TaskNode(sound, id, 0);
		node.task = new SwapSongTask(null);
		return node;
	}

	@Test
	public void newSongIsSwappedInFrontThenTheOldOneIsCleared() {
		ActiveSound first = sound();
		SoundPackets.playSong(first, 1, 200);
		// Two runs finish the first song's chain and leave no current task.
		TaskScheduler.run();
		TaskScheduler.run();
		assertNull(TaskScheduler.current);
		ActiveSound second = sound();
		SoundPackets.playSong(second, 2, 150);
		// The first run after the second playSong swaps the new song to the front while the old
		// one still plays. The next run clears the old one: it is stopped, at volume 0 and gone
		// from the mixer.
		TaskScheduler.run();
		assertEquals(second, ((TaskNode) TaskScheduler.tasks.get(0)).sound);
		assertTrue(first.isPlaying());
		TaskScheduler.run();
		assertNull(TaskScheduler.current);
		assertFalse(first.isPlaying());
		assertEquals(0, first.getVolume());
		assertEquals(Arrays.asList(SoundSystem.instance.sounds.toArray()), Arrays.asList(second));
		assertTrue(TaskQueue.pending.isEmpty());
		assertEquals(Arrays.asList("1:200"), this.events);
	}

	@Test
	public void swapWaitsUntilBothSongsAreReady() {
		TaskNode playing = song(1, 1);
		TaskNode next = song(2, 1);
		TaskScheduler.tasks.addAll(Arrays.asList(playing, next));
		// While the next song reports an error, processRequests returns true but leaves the
		// playing song in front.
		next.task.reportError("not loaded", 0);
		assertTrue(new SwapSongTask(null).processRequests(1000000000));
		assertEquals(playing, TaskScheduler.tasks.get(0));
		next.task.error = null;
		assertTrue(new SwapSongTask(null).execute());
		assertEquals(next, TaskScheduler.tasks.get(0));
	}

	@Test
	public void clearKeepsASharedSongAndSkipsOnesNoLongerPending() {
		TaskNode shared = song(1, 2);
		TaskNode gone = song(2, 1);
		TaskQueue.pending.add(shared);
		// shared is still pending and has two users, so it drops to one and keeps playing. gone is
		// not pending, so it is left alone.
		assertTrue(new ClearRequestTask(null, new ArrayList(Arrays.asList(shared, gone))).execute());
		assertEquals(1, shared.sound.volumeMax * -739832509);
		assertTrue(shared.sound.isPlaying());
		assertTrue(gone.sound.isPlaying());
		assertTrue(TaskQueue.pending.isEmpty());
		assertEquals(Arrays.asList("1:0"), this.events);
	}

	@Test
	public void clearFailureEmptiesPendingAndMarksTheTask() {
		// A node without a sound makes the clear fail. Pending is emptied anyway, and the task
		// keeps an error and is not ready.
		TaskNode broken = new TaskNode(null, 3, 0);
		TaskQueue.pending.addAll(Arrays.asList(broken, song(4, 1)));
		ClearRequestTask task = new ClearRequestTask(null, new ArrayList(Arrays.asList(broken)));
		assertTrue(task.processRequests(1000000000));
		assertTrue(TaskQueue.pending.isEmpty());
		assertNotNull(task.error);
		assertFalse(task.isReady(0));
	}
}
