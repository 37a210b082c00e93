/*
 * Holds one authentication scheme name, with shared Basic and Bearer instances; every getter
 * returns that name, and the byte overload of getName rethrows runtime failures through
 * ErrorWrapper.wrap.
 */
package unnamed;

public class AuthScheme {

	static final AuthScheme BASIC = new AuthScheme("Basic");

	static final AuthScheme BEARER = new AuthScheme("Bearer");

	final String name;

	AuthScheme(String string) {
		this.name = string;
	}

	String getValue() {
		return this.name;
	}

	String getDisplayName() {
		return this.name;
	}

	String getName() {
		return name;
	}

	String getName(byte flag) {
		try {
			return this.name;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "si.al(" + ')');
		}
	}
}
