/*
 * Stores the destination coordinates. Subclasses decide, through matchesSlot and its variants A to
 * E, whether a tile given by its kind, x, y and collision data reaches that destination.
 */
package unnamed;

// Tells a route search when a tile reaches the destination.
public abstract class PathStrategy {
	int destX;
	int destY;

	protected abstract boolean matchesSlot(int kind, int x, int y, CollisionData collision, int flag);

	protected abstract boolean matchesSlotA(int kind, int x, int y, CollisionData collision);

	protected abstract boolean matchesSlotB(int kind, int x, int y, CollisionData collision);

	protected abstract boolean matchesSlotC(int kind, int x, int y, CollisionData collision);

	protected abstract boolean matchesSlotD(int kind, int x, int y, CollisionData collision);

	protected abstract boolean matchesSlotE(int kind, int x, int y, CollisionData collision);
}
