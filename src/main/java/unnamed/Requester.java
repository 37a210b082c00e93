/*
 * Declares a check method whose body does nothing.
 */
package unnamed;

public class Requester {

	void check() {
	}
}
