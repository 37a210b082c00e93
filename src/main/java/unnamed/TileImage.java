/*
 * A cell image with no state of its own; TileMap keeps one per cell.
 */
package unnamed;

public class TileImage {
}
