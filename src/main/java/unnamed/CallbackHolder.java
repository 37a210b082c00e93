/*
 * Holds one static Archive reference named primaryArchive.
 */
package unnamed;

public class CallbackHolder {

	static Archive primaryArchive;
}
