/*
 * Holds x, y and a Resolver that maps x, y and plane to an int array. moveTo sets only x and y.
 */
package unnamed;

public class PositionedView {

	interface Resolver {
		int[] resolve(int x, int y, int plane, int guard);
	}

	Resolver resolver;

	int x;

	int y;

	void moveTo(int x, int y, int guard) {
		this.x = x;
		this.y = y;
	}
}
