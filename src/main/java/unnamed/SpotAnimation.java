/*
 * Five parallel four-element arrays hold one column per slot, alongside movement, orientation and
 * animation-state fields. isAnimating is true only while animation is set and its state reports
 * itself active. getSpotAnimFrame reads from spotAnimState, which the final field creates inline,
 * so it is never null.
 */
package unnamed;

// An actor's four-slot queue of timed entries, each with its id, priority, two arguments and expiry cycle.
public class SpotAnimation {
	final int[] spotIds = new int[4];
	final int[] priority = new int[4];
	final int[] argumentA = new int[4];
	final int[] argumentB = new int[4];
	final int[] expiry = new int[4];
	byte nextSlot;
	final AnimationState spotAnimState = new AnimationState();
	// The forced move ArrayUtil.updateLayout steps along.
	AnimationState animation;
	AnimationState effect;
	int startX;
	int startY;
	int endX;
	int endY;
	int startCycle;
	int endCycle;
	int size;
	int x;
	int y;
	int pathLength;
	int moveDirection;
	int orientation;
	int rotation;

	boolean isAnimating(int guard) {
		return this.animation != null && this.animation.isActive(guard);
	}

	int getSpotAnimFrame() {
		return this.spotAnimState.frame * 1890024059;
	}
}
