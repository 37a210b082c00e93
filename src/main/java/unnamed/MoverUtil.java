/*
 * Moves a CameraMover part of the way to its targets on each call. Each value closes 1/cycles of
 * its remaining gap, so the last call with cycles 1 lands exactly, despite integer truncation. For
 * example, x 0 with target 100 and cycles 4 goes 25, 50, 75, 100.
 */
package unnamed;

public class MoverUtil {

	static void step(CameraMover mover, int guard) {
		// With no cycles left the mover stays put, which also keeps the divisions below from
		// dividing by zero.
		if (mover.cycles <= 0) {
			return;
		}
		mover.x += (mover.targetX - mover.x) / mover.cycles;
		mover.z += (mover.targetZ - mover.z) / mover.cycles;
		mover.height += (mover.targetHeight - mover.height) / mover.cycles;
		mover.value += (mover.targetValue - mover.value) / mover.cycles;
		mover.cycles--;
	}
}
