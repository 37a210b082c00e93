/*
 * One shared state, created when the class loads, whose owner field holds a MapUpdateState;
 * localPlayer is a separate static slot.
 */
package unnamed;

public class GameState2
{
	static Player localPlayer;
	static final GameState2 state = new GameState2();
	// the local player's appearance, which model components show
	final MapUpdateState owner = new MapUpdateState();
}
