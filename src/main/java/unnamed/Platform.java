/*
 * Holds a path string, plus a shared static settingsDir instance.
 */
package unnamed;

public class Platform
{
	static Platform settingsDir;
	final String path;

	Platform(String path)
	{
		this.path = path;
	}
}
