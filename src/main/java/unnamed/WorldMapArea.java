/*
 * Decodes one world map area from a Buffer into a name, a description, a Coord position, several
 * scaled integer fields, a members flag and a linked list of MapElement shapes. decode or
 * decodeWithId must run before any query, because the constructor leaves position null and only
 * those methods create the element list. Each element is built from its definition's shape type,
 * decoded, and then attached to this area. Point queries walk the list in order and answer from
 * the first element that accepts the point. updateMapState is a separate static routine that
 * rewrites a MapUpdateState's slot values.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

import net.runelite.api.WorldMapData;

/**
 * Implements RuneLite's WorldMapData, whose surfaceContainsPosition is answered by the two-stage
 * bounds and element test in containsCoordinate.
 */
public class WorldMapArea implements WorldMapData {

   /**
    * baseX, baseY, maxX and maxY bound the area in steps of 64 world units: the containment checks
    * divide x and y by 64 and compare the results against these fields after scaling.
    */
   int baseX;
   int baseY;
   int maxX;
   int maxY;
   String description;
   /**
    * Raw LinkedList of MapElement, created in decode in buffer order; every lookup returns on the
    * first match, so list order decides which element answers where shapes overlap.
    */
   LinkedList elements;
   String name;
   /**
    * Overwritten by decode, and the getters multiply it by a constant, so compare ids through
    * getId rather than through the raw field.
    */
   int id = 1943951625;
   int offsetX;
   int maxYOffset;
   int offsetY;
   boolean members;
   /**
    * Null until decode runs; every position getter dereferences it and throws NullPointerException
    * on an undecoded area.
    */
   Coord position;
   static int sharedCounter;
   static int[] sharedTiles;

   /**
    * Reads fields in a fixed order that must match the data: two strings, three ints, three
    * unsigned bytes, a count byte, then count elements. Elements are attached only after the full
    * list exists.
    */
   public void decode(Buffer buffer, int areaId, int check) {
      try {
         // The area id comes from the caller, not from the buffer, and is stored scaled.
         this.id = -1943951625 * areaId;
         this.name = Buffer.readString(buffer, (byte) 66);
         this.description = Buffer.readString(buffer, (byte) -18);
         this.position = new Coord(buffer.readInt((byte) 5));
         this.offsetX = buffer.readInt((byte) 5) * 802929965;
         this.maxYOffset = buffer.readInt((byte) 5) * 1586494795;
         // This byte is read only to advance the buffer; without the read, members, offsetY and
         // the count would land on the wrong bytes.
         Buffer.readUnsignedByte(buffer, (byte) 5);
         // Only the value 1 sets members; any other byte, such as 2, leaves it false.
         this.members = Buffer.readUnsignedByte(buffer, (byte) 5) == 1;
         this.offsetY = Buffer.readUnsignedByte(buffer, (byte) 5) * -1633484253;
         int count = Buffer.readUnsignedByte(buffer, (byte) 5);
         this.elements = new LinkedList();

         for (int index = 0; index < count; ++index) {
            // When check equals -1863420930 and count is at least 1, decode returns before adding
            // any element and skips notifyElements, leaving an empty list. With count 0 the loop
            // body never runs and the empty list is attached as usual.
            if (check == -1863420930) {
               return;
            }

            this.elements.add(this.readElement(buffer, (short) 176));
         }

         // Runs after the loop so each element sees the area with its complete list; the argument
         // 60 is above 5, so notifyElements does not throw.
         this.notifyElements((byte) 60);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.al(" + ')');
      }
   }

   /**
    * Reads one type byte, looks up its ElementDefinition and picks the concrete shape from the
    * definition's scaled shapeType. The new element then decodes its own bytes from the same
    * buffer, so the buffer ends up just past this element.
    */
   MapElement readElement(Buffer buffer, short check) {
      try {
         int typeId = Buffer.readUnsignedByte(buffer, (byte) 5);
         ElementDefinition definition = (ElementDefinition) DefinitionLoader.getDefinition(ElementDefinition.key(2067226370), typeId, (byte) -23);
         Object element = null;
         // A scaled shapeType of 0 gives a polygon, 1 a line, 2 a square and 3 a point; for
         // example, a definition yielding 2 produces MapSquareElement.
         switch (definition.shapeType * 981328529) {
            case 0:
               element = new MapPolygonElement();
               break;
            case 1:
               element = new MapLineElement();
               break;
            case 2:
               element = new MapSquareElement();
               break;
            case 3:
               element = new MapPointElement();
               break;
            default:
               // Any other shape value aborts decoding; inside decode the exception is wrapped by
               // ErrorWrapper, and the rest of the area is not read.
               throw new IllegalStateException("");
         }

         ((MapElement) element).decode(buffer, -1001820155);
         return (MapElement) element;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.ab(" + ')');
      }
   }

   /**
    * Returns baseX scaled by the same constant containsCoordinate uses for its lower x bound.
    */
   public static int getBaseX(WorldMapArea area, int check) {
      if (area == null) {
         area.getIdNumber(check);
      }

      try {
         return area.baseX * -1931833693;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.ak(" + ')');
      }
   }

   /**
    * True as soon as any element's containsPosition accepts plane, x and y; an empty list gives
    * false. RuntimeExceptions are rethrown through ErrorWrapper.wrap.
    */
   public boolean containsPosition(int plane, int x, int y, int check) {
      try {
         Iterator iterator = this.elements.iterator();

         MapElement element;
         do {
            if (!iterator.hasNext()) {
               return false;
            }

            element = (MapElement) iterator.next();
         } while (!element.containsPosition(plane, x, y, 828092552));

         return true;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.ac(" + ')');
      }
   }

   /**
    * First rejects points outside the coarse bounds, then asks each element's containsTile with
    * the full-precision x and y. A check of -286155393 throws IllegalStateException whenever tileX
    * reaches the lower x bound; below that bound the method simply returns false.
    */
   public boolean containsCoordinate(int x, int y, int check) {
      try {
         // Integer division truncates toward zero, so x = 3200 gives tileX 50, while x = -10 gives
         // 0 rather than -1 and can fall inside a bound that starts at 0.
         int tileX = x / 64;
         int tileY = y / 64;
         if (tileX >= -1931833693 * this.baseX) {
            if (check == -286155393) {
               throw new IllegalStateException();
            }

            if (tileX <= this.maxX * 1229593925) {
               if (tileY >= 1873617373 * this.baseY) {
                  if (check == -286155393) {
                     throw new IllegalStateException();
                  }

                  if (tileY <= this.maxY * 1679252963) {
                     // Once the bounds pass, the first element whose containsTile accepts the
                     // point makes the result true; if none does, the result is false.
                     Iterator iterator = this.elements.iterator();

                     while (iterator.hasNext()) {
                        if (check == -286155393) {
                           throw new IllegalStateException();
                        }

                        MapElement element = (MapElement) iterator.next();
                        if (element.containsTile(x, y, (byte) -21)) {
                           if (check == -286155393) {
                              throw new IllegalStateException();
                           }

                           return true;
                        }
                     }

                     return false;
                  }

                  if (check == -286155393) {
                     throw new IllegalStateException();
                  }
               }

               return false;
            }

            if (check == -286155393) {
               throw new IllegalStateException();
            }
         }

         return false;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.av(" + ')');
      }
   }

   /**
    * Returns the tile data of the first element whose containsPosition accepts the point, or null
    * if none does.
    */
   public int[] getTileData(int plane, int x, int y, int check) {
      try {
         Iterator iterator = this.elements.iterator();

         while (iterator.hasNext()) {
            // Any check at or above -1519417489 throws as soon as the list has an element; an
            // empty list returns null for every check.
            if (check >= -1519417489) {
               throw new IllegalStateException();
            }

            MapElement element = (MapElement) iterator.next();
            if (element.containsPosition(plane, x, y, 1494468832)) {
               return element.getTileData(plane, x, y, -826920955);
            }
         }

         return null;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.au(" + ')');
      }
   }

   /**
    * Returns the plane of position, so a null position on an undecoded area throws inside the try
    * and is wrapped.
    */
   public static int getPlaneStatic(WorldMapArea area, int check) {
      if (area == null) {
         area.getPlaneValue(check);
      }

      try {
         return -37082139 * area.position.plane;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.aq(" + ')');
      }
   }

   /**
    * Attaches every element to this area in list order. An argument of 5 or below throws
    * IllegalStateException on the first element, while an empty list never throws.
    */
   void notifyElements(byte check) {
      try {
         Iterator iterator = this.elements.iterator();

         while (iterator.hasNext()) {
            if (check <= 5) {
               throw new IllegalStateException();
            }

            MapElement element = (MapElement) iterator.next();
            element.attachToArea(this, (byte) 78);
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.ah(" + ')');
      }
   }

   /**
    * Multiplies id by the constant shared by getIdValue, getIdStatic and getIdCopy; getIdNumber
    * uses a different one.
    */
   public int getId(int check) {
      try {
         return 1292303047 * this.id;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.ap(" + ')');
      }
   }

   public boolean isMembers(int check) {
      try {
         return this.members;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.am(" + ')');
      }
   }

   public String getName(int check) {
      try {
         return this.name;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.aj(" + ')');
      }
   }

   /**
    * World x of position; like the other position getters, it needs decode to have run first.
    */
   public int getWorldX(short check) {
      try {
         return -118146823 * this.position.x;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.az(" + ')');
      }
   }

   /**
    * Static form of getTileData without the check argument or error wrapping: returns the first
    * accepting element's tile data, or null.
    */
   public static int[] getTileDataStatic(WorldMapArea area, int plane, int x, int y) {
      Iterator iterator = area.elements.iterator();

      MapElement element;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         element = (MapElement) iterator.next();
      } while (!element.containsPosition(plane, x, y, 671416594));

      return element.getTileData(plane, x, y, -826920955);
   }

   /**
    * Attaches each element to the given area; unlike notifyElements, it takes no argument that can
    * make it throw.
    */
   public static void notifyElementsStatic(WorldMapArea area) {
      Iterator iterator = area.elements.iterator();

      while (iterator.hasNext()) {
         MapElement element = (MapElement) iterator.next();
         element.attachToArea(area, (byte) -50);
      }

   }

   /**
    * offsetX is written by decode from the second int read from the buffer.
    */
   int getOffsetX(byte check) {
      try {
         return 1696242341 * this.offsetX;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.ay(" + ')');
      }
   }

   /**
    * Returns offsetY, which decode fills from the third unsigned byte, scaled by a constant.
    */
   public static int getOffsetY(WorldMapArea area, int check) {
      if (area == null) {
         area.getFieldX(check);
      }

      try {
         return -317801077 * area.offsetY;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.ai(" + ')');
      }
   }

   /**
    * Returns maxYOffset, which decode fills from the third int in the buffer.
    */
   int getOffsetZ(int check) {
      try {
         return -385375133 * this.maxYOffset;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.aa(" + ')');
      }
   }

   /**
    * Builds a new Coord from position on each call and fails if decode has not set position.
    */
   public Coord getPositionCopy() {
      return new Coord(this.position);
   }

   public int getMaxXValue() {
      return this.maxX * 1229593925;
   }

   public int getWorldY() {
      return 1891528233 * this.position.y;
   }

   public int getWorldYValue(int check) {
      try {
         return 1891528233 * this.position.y;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.ao(" + ')');
      }
   }

   /**
    * Passes a check value other than -286155393, so the full bounds and element test runs without
    * throwing.
    */
   @Override
   public boolean surfaceContainsPosition(int x, int y) {
      return this.containsCoordinate(x, y, -1892049521);
   }

   /**
    * Same loop as notifyElements without its guard; calling it again repeats attachToArea on each
    * element.
    */
   void refreshElements() {
      Iterator iterator = this.elements.iterator();

      while (iterator.hasNext()) {
         MapElement element = (MapElement) iterator.next();
         element.attachToArea(this, (byte) 9);
      }

   }

   public static int getMaxXStatic(WorldMapArea area) {
      return area.maxX * 1229593925;
   }

   public Coord copyPosition(byte check) {
      try {
         return new Coord(this.position);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.ad(" + ')');
      }
   }

   /**
    * Same construction as readElement without error wrapping, so an unknown shape value escapes as
    * the bare IllegalStateException.
    */
   MapElement readElementA(Buffer buffer) {
      int typeId = Buffer.readUnsignedByte(buffer, (byte) 5);
      ElementDefinition definition = (ElementDefinition) DefinitionLoader.getDefinition(ElementDefinition.key(1369400778), typeId, (byte) -83);
      Object element = null;
      switch (definition.shapeType * 981328529) {
         case 0:
            element = new MapPolygonElement();
            break;
         case 1:
            element = new MapLineElement();
            break;
         case 2:
            element = new MapSquareElement();
            break;
         case 3:
            element = new MapPointElement();
            break;
         default:
            throw new IllegalStateException("");
      }

      ((MapElement) element).decode(buffer, 1225973909);
      return (MapElement) element;
   }

   /**
    * Identical to readElementA apart from the constant arguments it passes on.
    */
   MapElement readElementB(Buffer buffer) {
      int typeId = Buffer.readUnsignedByte(buffer, (byte) 5);
      ElementDefinition definition = (ElementDefinition) DefinitionLoader.getDefinition(ElementDefinition.key(2014861296), typeId, (byte) -51);
      Object element = null;
      switch (definition.shapeType * 981328529) {
         case 0:
            element = new MapPolygonElement();
            break;
         case 1:
            element = new MapLineElement();
            break;
         case 2:
            element = new MapSquareElement();
            break;
         case 3:
            element = new MapPointElement();
            break;
         default:
            throw new IllegalStateException("");
      }

      ((MapElement) element).decode(buffer, -1291826159);
      return (MapElement) element;
   }

   /**
    * Same first-match search as containsPosition, but exceptions are not wrapped.
    */
   public boolean containsAnyElement(int plane, int x, int y) {
      Iterator iterator = this.elements.iterator();

      MapElement element;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         element = (MapElement) iterator.next();
      } while (!element.containsPosition(plane, x, y, 1481086759));

      return true;
   }

   /**
    * Unwrapped form of containsCoordinate: points outside the bounds after division by 64 are
    * rejected before any element is consulted. For example, with x bounds 50 to 52, x = 3399 gives
    * tileX 53 and returns false at once.
    */
   public boolean containsTile(int x, int y) {
      int tileX = x / 64;
      int tileY = y / 64;
      if (tileX >= -1931833693 * this.baseX && tileX <= this.maxX * 1229593925) {
         if (tileY >= 1873617373 * this.baseY && tileY <= this.maxY * 1679252963) {
            Iterator iterator = this.elements.iterator();

            MapElement element;
            do {
               if (!iterator.hasNext()) {
                  return false;
               }

               element = (MapElement) iterator.next();
            } while (!element.containsTile(x, y, (byte) -35));

            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Instance form of getTileDataStatic: returns the first accepting element's tile data, or null
    * when no element accepts the point.
    */
   public int[] getTileDataAt(int plane, int x, int y) {
      Iterator iterator = this.elements.iterator();

      MapElement element;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         element = (MapElement) iterator.next();
      } while (!element.containsPosition(plane, x, y, -314650523));

      return element.getTileData(plane, x, y, -826920955);
   }

   /**
    * Upper x bound that containsCoordinate and containsTile compare against x / 64.
    */
   public int getMaxX(byte check) {
      try {
         return this.maxX * 1229593925;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.ar(" + ')');
      }
   }

   /**
    * Returns the Coord that the first element containing the point reports through findPositionAt,
    * or null if no element contains it. Unlike containsTile, it skips the area bounds test.
    */
   public Coord getPositionAt(int x, int y) {
      Iterator iterator = this.elements.iterator();

      MapElement element;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         element = (MapElement) iterator.next();
      } while (!element.containsTile(x, y, (byte) -15));

      return element.findPositionAt(x, y, 971096387);
   }

   public String getDescription(byte check) {
      try {
         return this.description;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.ag(" + ')');
      }
   }

   public int getIdValue() {
      return this.id * 1292303047;
   }

   public Coord findPositionAt(int x, int y) {
      Iterator iterator = this.elements.iterator();

      MapElement element;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         element = (MapElement) iterator.next();
      } while (!element.containsTile(x, y, (byte) -3));

      return element.findPositionAt(x, y, 1262683849);
   }

   public static int getIdStatic(WorldMapArea area) {
      return area.id * 1292303047;
   }

   public int getIdCopy() {
      return 1292303047 * this.id;
   }

   public boolean isMembersFlag() {
      return this.members;
   }

   /**
    * Lower y bound that containsCoordinate and containsTile compare against y / 64.
    */
   public int getBaseY(int check) {
      try {
         return 1873617373 * this.baseY;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.at(" + ')');
      }
   }

   public int getBaseYCopy() {
      return 1873617373 * this.baseY;
   }

   int getOffsetXCopy() {
      return 1696242341 * this.offsetX;
   }

   /**
    * Sets the scaled fields to starting constants and zeros; elements and position stay null until
    * a decode method runs.
    */
   public WorldMapArea() {
      this.offsetX = -802929965;
      this.maxYOffset = -1258291200;
      this.offsetY = 1633484253;
      this.position = null;
      this.baseX = 2005035765;
      this.maxX = 0;
      this.baseY = 1449378187;
      this.maxY = 0;
      this.members = false;
   }

   public int getMaxXCopy() {
      return 1229593925 * this.maxX;
   }

   /**
    * Static version of containsTile with the same 64-unit bounds test followed by the first-match
    * element scan.
    */
   public static boolean containsTileStatic(WorldMapArea area, int x, int y) {
      if (area == null) {
         area.getIdCopy();
      }

      int tileX = x / 64;
      int tileY = y / 64;
      if (tileX >= -1931833693 * area.baseX && tileX <= area.maxX * 1229593925) {
         if (tileY >= 1873617373 * area.baseY && tileY <= area.maxY * 1679252963) {
            Iterator iterator = area.elements.iterator();

            MapElement element;
            do {
               if (!iterator.hasNext()) {
                  return false;
               }

               element = (MapElement) iterator.next();
            } while (!element.containsTile(x, y, (byte) -72));

            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   void refreshElementsCopy() {
      Iterator iterator = this.elements.iterator();

      while (iterator.hasNext()) {
         MapElement element = (MapElement) iterator.next();
         element.attachToArea(this, (byte) 26);
      }

   }

   /**
    * Same containsTile then findPositionAt search as getPositionAt; returns null when no element
    * contains the point.
    */
   public Coord findPositionCopy(int x, int y) {
      Iterator iterator = this.elements.iterator();

      MapElement element;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         element = (MapElement) iterator.next();
      } while (!element.containsTile(x, y, (byte) -10));

      return element.findPositionAt(x, y, -216507656);
   }

   /**
    * Stores value as the new mode of state and, only when the mode changed, rewrites state.states
    * for each of the seven slots mapped through SlotMapping.table. A mode equal to expected
    * restores slots from savedStates, while any other mode recomputes them from records.
    */
   public static void updateMapState(MapUpdateState state, int expected, int value) {
      // Read before the write below, so changed compares the old mode with the incoming value.
      boolean changed = state.mode * 989799293 != value;
      state.mode = 2121051605 * value;
      if (changed) {
         // The freshly stored mode is read back with the same scaling as the change test and
         // compared to expected.
         if (expected == state.mode * 989799293) {
            for (int slot = 0; slot < 7; ++slot) {
               int slotIndex = slot;
               // the slot lookup table is built on first use
               if (SlotMapping.table == null) {
                  SlotMapping.table = new int[7];
                  SlotMapping.table[440932229 * SlotMapping.first.index] = ObjectDefinition.first.value * -740346597;
                  SlotMapping.table[SlotMapping.second.index * 440932229] = ObjectDefinition.wall.value * -740346597;
                  SlotMapping.table[SlotMapping.third.index * 440932229] = -740346597 * ObjectDefinition.third.value;
                  SlotMapping.table[440932229 * SlotMapping.fourth.index] = -740346597 * ObjectDefinition.fourth.value;
                  SlotMapping.table[440932229 * SlotMapping.fifth.index] = ObjectDefinition.fifth.value * -740346597;
                  SlotMapping.table[440932229 * SlotMapping.sixth.index] = ObjectDefinition.sixth.value * -740346597;
                  SlotMapping.table[440932229 * SlotMapping.seventh.index] = -740346597 * ObjectDefinition.seventh.value;
               }

               // Whichever lazy block runs first fills the table for the rest of the program;
               // table maps slot 0 to 6 onto an index into states.
               int index = SlotMapping.table[slotIndex];
               // Restores savedStates only for entries from 1 to 2047; an entry of 0, or of 2048
               // and above, is left as it is.
               if (state.states[index] > 0 && state.states[index] < 2048) {
                  state.states[index] = state.savedStates[index];
               }
            }
         } else {
            // Before the per-slot pass, the wall entry is set to 1 when states[0] is below 2048
            // or, failing that, when isModified reports true.
            if (state.states[0] < 2048) {
               state.states[ObjectDefinition.wall.value * -740346597] = 1;
            } else if (state.isModified((short) -8830)) {
               state.states[ObjectDefinition.wall.value * -740346597] = 1;
            }

            // Only slots whose current state lies from 1 to 2047 look for a replacement record.
            for (int slot = 0; slot < 7; ++slot) {
               int slotIndex = slot;
               if (SlotMapping.table == null) {
                  SlotMapping.table = new int[7];
                  SlotMapping.table[SlotMapping.first.index * -2088369602] = -740346597 * ObjectDefinition.first.value;
                  SlotMapping.table[1213057091 * SlotMapping.second.index] = ObjectDefinition.wall.value * 206808010;
                  SlotMapping.table[SlotMapping.third.index * -1343726095] = -528231469 * ObjectDefinition.third.value;
                  SlotMapping.table[1858965115 * SlotMapping.fourth.index] = -740346597 * ObjectDefinition.fourth.value;
                  SlotMapping.table[440932229 * SlotMapping.fifth.index] = ObjectDefinition.fifth.value * -740346597;
                  SlotMapping.table[SlotMapping.sixth.index * 440932229] = -740346597 * ObjectDefinition.sixth.value;
                  SlotMapping.table[SlotMapping.seventh.index * 440932229] = 1681147634 * ObjectDefinition.seventh.value;
               }

               int index = SlotMapping.table[slotIndex];
               if (state.states[index] > 0 && state.states[index] < 2048) {
                  int[] states = state.states;

                  // Scans record ids upward from 0 and stops at the first record that exists, is
                  // not hidden and matches this slot and value; if none matches, the slot keeps
                  // its old state.
                  for (int recordId = 0; recordId < 1341750849 * ObjectCount.count; ++recordId) {
                     Record record = DefinitionLoader.getRecord(recordId, -378652183);
                     if (null != record && !record.hidden && record.matches(slot, value, 1173005886)) {
                        int[] targetStates = states;
                        int targetSlot = slot;
                        if (null == SlotMapping.table) {
                           SlotMapping.table = new int[7];
                           SlotMapping.table[SlotMapping.first.index * 440932229] = ObjectDefinition.first.value * -1886596908;
                           SlotMapping.table[977100773 * SlotMapping.second.index] = ObjectDefinition.wall.value * -740346597;
                           SlotMapping.table[SlotMapping.third.index * 440932229] = ObjectDefinition.third.value * -740346597;
                           SlotMapping.table[-1123036722 * SlotMapping.fourth.index] = -740346597 * ObjectDefinition.fourth.value;
                           SlotMapping.table[440932229 * SlotMapping.fifth.index] = ObjectDefinition.fifth.value * -740346597;
                           SlotMapping.table[440932229 * SlotMapping.sixth.index] = 1070978980 * ObjectDefinition.sixth.value;
                           SlotMapping.table[440932229 * SlotMapping.seventh.index] = ObjectDefinition.seventh.value * -740346597;
                        }

                        // Stores the record id offset by 256, so record 5 becomes 261. A later
                        // call only revisits the slot while the result stays below 2048, which
                        // holds for record ids under 1792.
                        targetStates[SlotMapping.table[targetSlot]] = recordId + 256;
                        break;
                     }
                  }
               }
            }
         }
      }

      // Runs on every call, including when the mode did not change.
      state.commit((byte) 1);
   }

   /**
    * Returns baseX times a constant that no other getter uses, not a maxY value.
    */
   public int getMaxYFromOffsetPlaceholder() {
      return this.baseX * 1291599988;
   }

   public int getMaxYCopy() {
      return this.maxY * 1679252963;
   }

   /**
    * Same field order as decode, but with no check argument and no early return, so every counted
    * element is read and attached.
    */
   public void decodeWithId(Buffer buffer, int areaId) {
      this.id = -1943951625 * areaId;
      this.name = Buffer.readString(buffer, (byte) -9);
      this.description = Buffer.readString(buffer, (byte) 53);
      this.position = new Coord(buffer.readInt((byte) 5));
      this.offsetX = buffer.readInt((byte) 5) * 802929965;
      this.maxYOffset = buffer.readInt((byte) 5) * 1586494795;
      Buffer.readUnsignedByte(buffer, (byte) 5);
      this.members = Buffer.readUnsignedByte(buffer, (byte) 5) == 1;
      this.offsetY = Buffer.readUnsignedByte(buffer, (byte) 5) * -1633484253;
      int count = Buffer.readUnsignedByte(buffer, (byte) 5);
      this.elements = new LinkedList();

      for (int index = 0; index < count; ++index) {
         this.elements.add(this.readElement(buffer, (short) 176));
      }

      // notifyElements receives 66, which is above 5, so attachment proceeds without throwing.
      this.notifyElements((byte) 66);
   }

   /**
    * Static any-element test on the given area: true at the first element whose containsPosition
    * accepts the point, false for an empty list.
    */
   public static boolean containsAnyStatic(WorldMapArea area, int plane, int x, int y) {
      Iterator iterator = area.elements.iterator();

      MapElement element;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         element = (MapElement) iterator.next();
      } while (!element.containsPosition(plane, x, y, 118695664));

      return true;
   }

   public int getWorldXCopy() {
      return -118146823 * this.position.x;
   }

   public int getMaxYFromOffset() {
      return this.maxY * 1679252963;
   }

   public int getMaxYCopy2() {
      return this.maxY * 1679252963;
   }

   public int getPlane() {
      return -37082139 * this.position.plane;
   }

   public int getPlaneCopy() {
      return -37082139 * this.position.plane;
   }

   /**
    * Static entry to the same type-byte read, definition lookup and shape choice as readElement,
    * without error wrapping.
    */
   public static MapElement readElementStatic(WorldMapArea area, Buffer buffer) {
      if (area == null) {
         area.readElementC(buffer);
      }

      int typeId = Buffer.readUnsignedByte(buffer, (byte) 5);
      ElementDefinition definition = (ElementDefinition) DefinitionLoader.getDefinition(ElementDefinition.key(1794068914), typeId, (byte) -124);
      Object element = null;
      switch (definition.shapeType * 981328529) {
         case 0:
            element = new MapPolygonElement();
            break;
         case 1:
            element = new MapLineElement();
            break;
         case 2:
            element = new MapSquareElement();
            break;
         case 3:
            element = new MapPointElement();
            break;
         default:
            throw new IllegalStateException("");
      }

      ((MapElement) element).decode(buffer, 889833344);
      return (MapElement) element;
   }

   public int getWorldYCopy() {
      return 1891528233 * this.position.y;
   }

   public int getWorldYCopy2() {
      return 1891528233 * this.position.y;
   }

   /**
    * Upper y bound that the containment checks compare against y / 64.
    */
   public int getMaxYValue(int check) {
      try {
         return this.maxY * 1679252963;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.ax(" + ')');
      }
   }

   /**
    * Finds the first element containing the point and returns null when none does, whatever check
    * is. When one is found, check must be -1396170113 to get its findPositionAt result; any other
    * value throws IllegalStateException, which is then wrapped.
    */
   public static Coord findPositionStatic(WorldMapArea area, int x, int y, int check) {
      if (area == null) {
         return area.findPositionMain(x, x, x);
      } else {
         try {
            Iterator iterator = area.elements.iterator();

            MapElement element;
            do {
               if (!iterator.hasNext()) {
                  return null;
               }

               element = (MapElement) iterator.next();
            } while (!element.containsTile(x, y, (byte) -29));

            if (check == -1396170113) {
               return element.findPositionAt(x, y, -596761800);
            } else {
               throw new IllegalStateException();
            }
         } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "lr.as(" + ')');
         }
      }
   }

   int getOffsetZCopy() {
      return -385375133 * this.maxYOffset;
   }

   public int getOffsetYCopy() {
      return -317801077 * this.offsetY;
   }

   public Coord copyPositionA() {
      return new Coord(this.position);
   }

   public Coord copyPositionB() {
      return new Coord(this.position);
   }

   /**
    * Instance form of findPositionStatic, with the same rule on check.
    */
   public Coord findPositionMain(int x, int y, int check) {
      try {
         Iterator iterator = this.elements.iterator();

         MapElement element;
         do {
            if (!iterator.hasNext()) {
               return null;
            }

            element = (MapElement) iterator.next();
         } while (!element.containsTile(x, y, (byte) -29));

         if (check == -1396170113) {
            return element.findPositionAt(x, y, -596761800);
         } else {
            throw new IllegalStateException();
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.as(" + ')');
      }
   }

   /**
    * Scales baseX by the constant getOffsetZ applies to maxYOffset rather than the one getBaseX
    * uses, so for a nonzero baseX the two results can differ.
    */
   public int getFieldX(int check) {
      try {
         return -385375133 * this.baseX;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.aa(" + ')');
      }
   }

   /**
    * Scales id by the constant getBaseY uses, not the one getId uses.
    */
   public int getIdNumber(int check) {
      try {
         return 1873617373 * this.id;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.at(" + ')');
      }
   }

   public int getPlaneValue(int check) {
      try {
         return -37082139 * this.position.plane;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "lr.aq(" + ')');
      }
   }

   /**
    * Same construction as readElementStatic, passing the same constants.
    */
   MapElement readElementC(Buffer buffer) {
      int typeId = Buffer.readUnsignedByte(buffer, (byte) 5);
      ElementDefinition definition = (ElementDefinition) DefinitionLoader.getDefinition(ElementDefinition.key(1794068914), typeId, (byte) -124);
      Object element = null;
      switch (definition.shapeType * 981328529) {
         case 0:
            element = new MapPolygonElement();
            break;
         case 1:
            element = new MapLineElement();
            break;
         case 2:
            element = new MapSquareElement();
            break;
         case 3:
            element = new MapPointElement();
            break;
         default:
            throw new IllegalStateException("");
      }

      ((MapElement) element).decode(buffer, 889833344);
      return (MapElement) element;
   }
}
