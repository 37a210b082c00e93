/*
 * Each instance owns its own NodeHashTable, created with size 2048.
 */
package unnamed;

// The world view the local player is in; its players by index.
public class World
{
	final NodeHashTable nodes = new NodeHashTable(2048);
}
