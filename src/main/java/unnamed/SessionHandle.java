/*
 * Three strings that initialize sets together; all three stay null until it is called.
 */
package unnamed;

/**
 * The key and the two addresses a config session was started with.
 */
public class SessionHandle {
	String key;
	String first;
	String second;

	void initialize(String key, String first, String second, int guard) {
		this.key = key;
		this.first = first;
		this.second = second;
	}
}
