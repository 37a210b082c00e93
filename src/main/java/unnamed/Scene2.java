/*
 * Loads world-map areas and map squares from an archive once, then finds the area holding a
 * position and keeps the current view. load can be called every cycle: it adds nothing until both
 * groups are complete, and sets loaded only after both are decoded.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class Scene2 {
   final HashSet blockedTiles = new HashSet();
   final ArrayList areas = new ArrayList();
   WorldMapArea defaultArea;
   WorldMapArea currentArea;
   int viewX;
   int viewY;
   int viewPlane;
   final HashSet regions = new HashSet();
   boolean loaded;

   // group 0 of the world-map archive holds the areas (file id = area id), group 1 the map squares; waits until all are here
   void load(Archive archive) {
      if (this.loaded) {
         return;
      }

      byte[][] areaFiles = files(archive, 0);
      byte[][] squareFiles = files(archive, 1);
      if (areaFiles == null || squareFiles == null) {
         return;
      }

      // ids lines up with areaFiles because files reads group 0 in the same id order.
      int[] ids = Archive.getFileIds(archive, 0, 0);
      for (int index = 0; index < areaFiles.length; ++index) {
         WorldMapArea area = new WorldMapArea();
         area.decode(new Buffer(areaFiles[index]), ids[index], 0);
         this.areas.add(area);
      }

      for (int index = 0; index < squareFiles.length; ++index) {
         Buffer buffer = new Buffer(squareFiles[index]);
         MapRegion region = new MapRegion();
         // Each square's header is read before its terrain from the same buffer.
         region.readRegionHeader(buffer, -912154437);
         region.readTerrain(buffer);
         this.regions.add(region);
      }

      this.loaded = true;
   }

   static byte[][] files(Archive archive, int group) {
      // An empty group gives null when getMode(0) is 0, so load keeps waiting, and otherwise an
      // empty array, so load finishes with none.
      if (archive.getFileCount(group, 0) == 0) {
         return archive.getMode(0) == 0 ? null : new byte[0][];
      }

      int[] ids = Archive.getFileIds(archive, group, 0);
      byte[][] files = new byte[ids.length][];
      for (int index = 0; index < ids.length; ++index) {
         files[index] = Archive.getFile(archive, group, ids[index], 0);
         // One missing file makes the whole group null.
         if (files[index] == null) {
            return null;
         }
      }

      return files;
   }

   WorldMapArea findArea(int x, int y, int plane, int check) {
      // The first match in load order wins; null when none contains the position.
      for (Iterator iterator = this.areas.iterator(); iterator.hasNext(); ) {
         WorldMapArea area = (WorldMapArea)iterator.next();
         if (area.containsPosition(plane, x, y, check)) {
            return area;
         }
      }

      return null;
   }

   void applyArea(WorldMapArea area, byte check) {
      this.currentArea = area;
   }

   void updateView(int x, int y, int plane, int check) {
      this.viewX = x;
      this.viewY = y;
      this.viewPlane = plane;
   }

   void resetRegion(int x, int y, int plane, boolean force) {
      ModelLoader.refreshView(this, x, y, plane, force);
   }
}
