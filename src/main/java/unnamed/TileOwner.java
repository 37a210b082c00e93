/*
 * Each method returns one stored field: the model id, the x or the y.
 */
package unnamed;

// The decoration standing on a world view's tile: its model and tile.
public class TileOwner {
    int modelId;
    int x;
    int y;

    int readTaggedInt(int guard) {
        return modelId;
    }

    int readByteValue(byte guard) {
        return x;
    }

    int readSizedInt(int guard) {
        return y;
    }
}
