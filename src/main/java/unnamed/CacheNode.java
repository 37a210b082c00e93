/*
 * A list node carrying an int key and an int tag.
 */
package unnamed;

public class CacheNode extends Node {
	int key;
	int tag;
}
