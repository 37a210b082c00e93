/*
 * Wraps failures so that each rethrow appends a tag. wrap extends an existing ErrorWrapper's trail
 * in place and returns that same object; any other throwable gets a new wrapper around it.
 * getMessage shows the trail, then the cause when there is one.
 */
package unnamed;

/**
 * A runtime failure carrying the trail of method tags it was rethrown through.
 */
public class ErrorWrapper extends RuntimeException {

	static final ErrorWrapper DEFAULT = new ErrorWrapper(null, "");

	final Throwable error;

	String trail;

	ErrorWrapper(Throwable error, String tag) {
		super(error);
		this.error = error;
		this.trail = tag;
	}

	@Override
	public String getMessage() {
		return this.trail + (this.error == null ? "" : " | " + this.error);
	}

	static RuntimeException wrap(Throwable error, String tag) {
		if (error instanceof ErrorWrapper) {
			ErrorWrapper wrapper = (ErrorWrapper) error;
			// The same wrapper is changed and returned, so the trail reads from the innermost tag
			// outward. Example: wrapping with tag a, then wrapping the result with tag b, gives "a
			// b".
			wrapper.trail = wrapper.trail + ' ' + tag;
			return wrapper;
		}
		return new ErrorWrapper(error, tag);
	}

	static void report(String message, Throwable error, int guard) {
		// A null message prints only "Error: " and the throwable. A null throwable prints "null"
		// and no stack trace.
		System.err.println("Error: " + (message == null ? "" : message + " ") + error);
		if (error != null) {
			error.printStackTrace();
		}
	}
}
