/*
 * Keeps one static Archive reference for other code to set and read.
 */
package unnamed;

public class CacheHolder {

	// The sound-effect archive: one group per sound, its last file the Ogg Vorbis data.
	static Archive cache;
}
