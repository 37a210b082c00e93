/*
 * begin records the owner and position and marks the context active. end clears only the owner and
 * the flag, leaving x and y as they were.
 */
package unnamed;

// The actor and position an animation is being advanced for, between begin and end.
public class AnimationContext {
	Actor owner;
	int x;
	int y;
	boolean active;

	void begin(Actor owner, int x, int y, boolean flag, byte guard) {
		this.owner = owner;
		this.x = x;
		this.y = y;
		this.active = true;
	}

	void end(byte guard) {
		this.owner = null;
		this.active = false;
	}
}
