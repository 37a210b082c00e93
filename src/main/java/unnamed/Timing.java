/*
 * Reads the clock once and drops the result.
 */
package unnamed;

public class Timing
{
	static void update(int guard)
	{
		Clock.currentTime(0);
	}
}
