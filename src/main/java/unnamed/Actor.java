/*
 * Represents a world view (the RuneLite WorldView interface) with its size, planes, camera and
 * tables of entities and widgets keyed by index. Static readers decode server packets in three
 * steps. readCreate makes a view through the location manager, readEntity links a new entity into
 * the current view's mover table, and readPath queues waypoints on an entity. stepEntities then
 * advances every entity of every view once per tick. tile converts the packet's tile coordinates
 * into the 128-units-per-tile positions the entities move in.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.WorldView;

public class Actor extends EntityList implements WorldView {
   int id;
   int width;
   int height;
   int baseX;
   int baseY;
   int planes;
   LocationKind kind;
   CacheEntry[][][] tiles;
   final Camera camera = new Camera();
   final NodeHashTable mover = new NodeHashTable(64);
   Entry entry;
   NodeHashTable attributes;
   final NodeHashTable widgets = new NodeHashTable(64);
   final NodeHashTable altWidgets = new NodeHashTable(64);

   Actor(int id, int width, int height, int planes, LocationKind kind) {
      this.id = id * -1842483371;
      this.width = width * 1469257147;
      this.height = height * 236122785;
      this.planes = planes;
      this.kind = kind;
   }

   void unlink(int check) {
      this.unlink();
   }

   /**
    * Only this node's own link fields are cleared. Nothing is done to the nodes it pointed at.
    */
   void resetLinks(int check) {
      this.previous = null;
      this.next = null;
   }

   void dispose() {
      // Dropping the mover table removes every entity this view was stepping.
      this.mover.clearAll();
   }

   // the view's centre in its own fine coordinates
   ViewBounds getViewBounds(int index, int check) {
      // Each size is multiplied by 64, which is half of the 128 units per tile that tile() uses.
      return new ViewBounds(this.width * 1058891635 * 64, this.height * 471429473 * 64, 0);
   }

   // the plane the view is shown on
   int plane;

   int getPlane(int check) {
      return this.plane;
   }

   @Override
   public int getId() {
      return this.id * 1326880253;
   }
   // server packet: view id, x, y, width, height, planes
   static void readCreate(Buffer buffer) {
      // The id is read as a signed short and the position as unsigned shorts.
      int id = buffer.readShort((byte)0);
      int x = buffer.readUnsignedShort(0);
      int y = buffer.readUnsignedShort(0);
      // Java evaluates arguments left to right, so the three byte reads take width, height and
      // planes in that order.
      Actor view = LocationManager.createLocation(client.locationManager, id, Buffer.readUnsignedByte(buffer, (byte)0), Buffer.readUnsignedByte(buffer, (byte)0), Buffer.readUnsignedByte(buffer, (byte)0), LocationKind.DEFAULT, (byte)0);
      view.x = x * 846849225;
      view.y = y * -12382103;
   }

   // server packet: entity index, id of the view it carries, definition id, tile x, tile y; it joins the top-level view
   static void readEntity(Buffer buffer) {
      int index = buffer.readUnsignedShort(0);
      // The view id is read before the definition id, as the argument order requires.
      PlayerEntity entity = new PlayerEntity(index, client.locationManager.getLocationByIndex(buffer.readShort((byte)0), 0));
      entity.setScene(ModelDefinition.getDefinition(buffer.readUnsignedShort(0)), 0);
      entity.reset(tile(buffer), (short)0);
      // The entity is keyed by its packet index, which is the number readPath later uses to find
      // it.
      client.locationManager.getCurrentLocation(0).mover.linkNode(entity, index);
   }

   // server packet: entity index, then tile x and y of each waypoint
   static void readPath(Buffer buffer, int size) {
      PlayerEntity entity = LocationManager.getSceneFor(client.locationManager, buffer.readUnsignedShort(0), 0);
      // size is the buffer position where the packet ends. Each waypoint uses two unsigned shorts,
      // so the loop runs until all of them are read.
      while (buffer.offset * -602712499 < size) {
         entity.moveAlongPath(tile(buffer));
      }
   }

   static Point tile(Buffer buffer) {
      Point point = new Point();
      // Tile (3, 5) becomes (384, 640) on plane 0.
      point.setPosition(buffer.readUnsignedShort(0) * 128, buffer.readUnsignedShort(0) * 128, 0);
      return point;
   }

   // one game tick for every entity of every view
   static void stepEntities(int tick) {
      // The cast below needs every node in a mover table to be a PlayerEntity, which is what
      // readEntity links.
      for (Actor view : client.locationManager) {
         for (Iterator iterator = view.mover.iterator(); iterator.hasNext(); ) {
            ((PlayerEntity)iterator.next()).stepPath(tick);
         }
      }
   }
}
