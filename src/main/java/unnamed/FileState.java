/*
 * Two static slots, a File and a found flag; they stay null and false until assigned.
 */
package unnamed;

import java.io.File;

public class FileState {
	static File file;
	static boolean found;
}
