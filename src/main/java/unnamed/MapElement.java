/*
 * Declares the shape contract that WorldMapArea relies on: each element is created by a
 * readElement variant, decoded from the buffer, then attached to its area. Later it is tested with
 * containsTile or containsPosition before findPositionAt or getTileData is asked of the first
 * match.
 */
package unnamed;

public interface MapElement {

   boolean containsTile(int x, int y, byte check);

   boolean containsPosition(int plane, int x, int y, int check);

   void readElement(Buffer buffer);

   Coord getPosition(int x, int y);

   Coord findPositionAt(int x, int y, int check);

   void attachToArea(WorldMapArea area, byte check);

   void onAreaLoad(WorldMapArea area);

   void onAreaUnload(WorldMapArea area);

   boolean containsX(int plane, int x, int y);

   boolean containsY(int plane, int x, int y);

   boolean containsZ(int plane, int x, int y);

   int[] getTileData(int plane, int x, int y, int check);

   boolean isBlocked(int plane, int x, int y);

   boolean isWalkable(int plane, int x, int y);

   int[] getTileDataAt(int plane, int x, int y);

   int[] getTileDataRange(int plane, int x, int y);

   boolean containsPoint(int x, int y);

   Coord findPositionCopy(int x, int y);

   void decode(Buffer buffer, int check);
}
