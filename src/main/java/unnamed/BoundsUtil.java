/*
 * Groups small helpers: stepping an animation sequence forward by elapsed cycles, looking up a
 * BoundsTask by id, and building points through ClientPreferences.createPoint from world-view
 * coordinates.
 */
package unnamed;

public class BoundsUtil {

	// Plays the state's sequence on by the given cycles. Bit 0 of the result: the sequence has played out;
	// bit 1: the frame changed.
	static int advance(AnimationState state, int cycles, AnimationContext context, int guard) {
		Region sequence = state.animation;
		if (sequence == null) {
			return 0;
		}
		int[] lengths = sequence.frameLengths;
		int frame = state.frame * 1890024059;
		int cycle = state.cycle * 2116322795 + cycles;
		int flags = 0;
		// Each frame lasts at least one cycle. With lengths {3,2}, frame 0, cycle 2 and 4 more
		// cycles, the total of 6 passes frame 0 (3 left) and frame 1 (1 left) and runs past the
		// end.
		while (frame < lengths.length && cycle >= Math.max(1, lengths[frame])) {
			cycle -= Math.max(1, lengths[frame]);
			frame++;
			flags |= 2;
		}
		// Running off the end holds the last frame at cycle 0, so the example above returns 3. An
		// empty lengths array gives frame 0 and flag 1.
		if (frame >= lengths.length) {
			flags |= 1;
			frame = Math.max(0, lengths.length - 1);
			cycle = 0;
		}
		state.frame = frame * -728804173;
		state.cycle = cycle * 605321923;
		return flags;
	}

	static BoundsTask find(int id, int guard) {
		return BoundsTask.tasks.get(id);
	}

	// A point given in a world view's own coordinates, moved by the view's position into the coordinates of the world around it.
	static Vector3 getBounds(EntityList view, int x, int y, int guard) {
		// A view's position counts in steps of 128, hence the shift by 7. A null view leaves x and
		// y as given.
		return view == null ? ClientPreferences.createPoint(x, y, 0.0F, 1998995038) : ClientPreferences.createPoint(x + (view.x * -793021063 << 7), y + (view.y * -1567916071 << 7), 0.0F, 1998995038);
	}

	// The horizontal extent min..max of a world view, as x and z of a pooled point; the caller sets y.
	static Vector3 createBounds(Actor view, int min, int max, int guard) {
		return ClientPreferences.createPoint(min, 0.0F, max, 1998995038);
	}
}
