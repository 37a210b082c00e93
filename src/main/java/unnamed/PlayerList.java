package unnamed;

// Indices of the players in the local player's world view.
public class PlayerList
{
	int playerCount;
	final int[] playerIndices = new int[2048];
}
