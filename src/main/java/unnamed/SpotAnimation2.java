/*
 * Holds one spot animation on an actor and exposes it through RuneLite's ActorSpotAnim. The id,
 * height and priority are kept as multiplied ints, while cycle and frame live in a shared
 * AnimationState. When the constructor reads back a non-negative id, it looks up the definition
 * and starts its sequence. Static helpers count a container's items, link a node into a list, and
 * record a file in FileState.
 */
package unnamed;

import java.io.File;

import net.runelite.api.ActorSpotAnim;

public class SpotAnimation2 extends BaseState implements ActorSpotAnim {

	public int spotAnimId = -433582137;

	public final AnimationState animState;

	public int priority = 0;


	/**
	 * Writes into animState, so getCycle reads the same object back.
	 */
	@Override
	public void setCycle(int cycle) {
		this.animState.cycle = cycle * 605321923;
	}

	@Override
	public void setFrame(int frame) {
		this.animState.frame = frame * -728804173;
	}

	public static int getListSize(Container container) {
		return container.items.size();
	}

	@Override
	public void setHeight(int height) {
		this.heightValue = height * 877321605;
	}

	static final int DEFAULT_LIMIT = 34;

	public static void linkInto(ListHead list, BaseDefinition node) {
		if(list == null) {
			list.add(node);
		} else {
			// Detaching an already-linked node first keeps its old neighbours pointing at each
			// other.
			if(node.next != null) {
				node.unlink();
			}

			// Places the node directly before list.next, between it and that node's previous
			// neighbour.
			node.next = list.next;
			node.previous = list.next.previous;
			node.next.previous = node;
			node.previous.next = node;
		}

	}
	public int heightValue = 0;


	public SpotAnimation2(int id, int height, int priority) {
		this.animState = new AnimationState();
		this.spotAnimId = id * 433582137;
		this.heightValue = 877321605 * height;
		this.priority = 708966515 * priority;
		if(this.spotAnimId * 1871773193 >= 0) {
			SpotAnimationDefinition definition = PaletteIndex.lookup(this.spotAnimId * 1871773193, (short)512);
			this.animState.setSequence(902931601 * definition.sequenceId, (short) -20532);
		}
	}

	@Override
	public int getCycle() {
		return this.animState.cycle * 2116322795;
	}

	@Override
	public int getId() {
		return this.spotAnimId * 1871773193;
	}

	@Override
	public int getHeight() {
		return this.heightValue * 363369293;
	}

	@Override
	public int getFrame() {
		return this.animState.frame * 1890024059;
	}

	@Override
	public void setId(int id) {
		this.spotAnimId = id * 433582137;
	}

	static void loadFile(File file, int check) {
		try {
			FileState.file = file;
			if(!FileState.file.exists()) {
				// When the file is missing, a low check returns quietly and a higher one throws.
				// FileState.found is set only when the file exists.
				if(check <= 1517111456) {
					return;
				}

				throw new RuntimeException("");
			}

			FileState.found = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ty.al(" + ')');
		}
	}
}
