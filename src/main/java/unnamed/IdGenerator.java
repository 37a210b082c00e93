/*
 * Returns 0, 1, 2 and so on in call order; the argument has no effect.
 */
package unnamed;

public class IdGenerator {
	static int next;

	static int nextId(int guard) {
		return next++;
	}
}
