/*
 * Holds one shared FriendManager, built from TileIndexTable.nameTable when the class loads.
 */
package unnamed;

public class Context {
	static FriendManager social = new FriendManager(TileIndexTable.nameTable);
}
