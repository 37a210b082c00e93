/*
 * Holds two sets of byte chunks per slot with their lengths, plus a flag saying whether any chunks
 * are held.
 */
package unnamed;

/**
 * The byte chunks a component holds per slot (BitPacking.setChunkData).
 */
public class LayoutRequest extends Node {
   byte[][] primaryChunks;
   byte[][] secondaryChunks;
   int[] primaryLengths;
   int[] secondaryLengths;
   boolean hasChunks;
}
