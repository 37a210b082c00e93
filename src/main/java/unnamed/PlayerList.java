package unnamed;

// Indices of the players in the local player's world view.
public class PlayerList
{
	int playerCount;
	final int[] playerIndices = new int[2048];
	// the second watch list, whose widgets sit in each view's altWidgets
	int altCount;
	final int[] altIds = new int[2048];
}
