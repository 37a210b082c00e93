/*
 * A Node for another player: their name, the World they were created with, and their last server
 * position.
 */
package unnamed;

public class Player extends Node
{
	final ValueComparator username;
	final World world;
	// where the server last placed the player: plane, and local units of the top-level view (128 a tile)
	int plane;
	int x;
	int y;

	Player(ValueComparator username, World world)
	{
		this.username = username;
		this.world = world;
	}

	/**
	 * Returns the World given to the constructor.
	 */
	World getActor(int guard)
	{
		return this.world;
	}
}
