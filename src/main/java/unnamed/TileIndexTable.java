/*
 * Holds one shared NameCodec, created when the class loads.
 */
package unnamed;

public class TileIndexTable {
	static final NameCodec nameTable = new NameCodec();
}
