/*
 * Tests how the client handles server packets for world views, world entities and Grand Exchange
 * offers, and how it decodes world map areas and map squares. Packets are built with Body, copied
 * into a BitPacketBuffer and handed straight to the ServerPackets handler for their opcode. In
 * these tests 30 creates a view, 31 removes it, 32 resets all views, 33 places an entity, 34 gives
 * it a path and 35 fills offer slot 0. Scene, cache and offer state sit in static fields of
 * client, Cache and ModelDefinition, so setUp installs a fresh LocationManager and a despawn
 * recorder before each test.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.GrandExchangeOfferState;
import net.runelite.api.WorldView;
import org.junit.Before;
import org.junit.Test;
import server.Encoders.Body;

public class WorldTest {
   /**
    * The views handed to worldViewCallbacks, in order. The list is empty at the start of each test
    * because JUnit builds a new instance per test method.
    */
   final List<WorldView> despawned = new ArrayList<>();

   @Before
   public void setUp() {
      client.locationManager = new LocationManager();
      client.locationManager.createCurrentLocation(104, 104, 4, (byte)0);
      client.worldViewCallbacks = despawned::add;
   }

   // hands the packet to the client's handler for its opcode, as the connection does
   static void receive(int opcode, Body body) {
      // The buffer is one byte longer than the body, but the handler is given the body's size as
      // the packet length.
      BitPacketBuffer buffer = new BitPacketBuffer(body.size() + 1);
      System.arraycopy(body.toByteArray(), 0, buffer.array, 0, body.size());
      ServerPackets.handlers[opcode].handle(buffer, body.size());
   }

   /**
    * Body of packet 30: short id, short x, short y, byte width, byte height, then a byte 1.
    */
   static Body view(int id, int x, int y, int width, int height) {
      return new Body().writeShort(id).writeShort(x).writeShort(y).writeByte(width).writeByte(height).writeByte(1);
   }

   @Test
   public void worldViewCreatedFoundByPointAndRemoved() {
      receive(30, view(5, 10, 20, 4, 3));
      // View 5 covers x 10..13 and y 20..22 (width 4, height 3). The points just past it, (14,22),
      // (13,23) and (9,20), fall back to the current location.
      Actor view = client.locationManager.getLocationByIndex(5, 0);
      assertEquals(5, view.getId());
      assertSame(view, client.locationManager.findLocationAt(10, 20, 0));
      assertSame(view, client.locationManager.findLocationAt(13, 22, 0));
      Actor root = client.locationManager.getCurrentLocation(0);
      assertSame(root, client.locationManager.findLocationAt(14, 22, 0));
      assertSame(root, client.locationManager.findLocationAt(13, 23, 0));
      assertSame(root, client.locationManager.findLocationAt(9, 20, 0));

      // Removing view 5 reports it once to the callback, and its tiles fall back to the root.
      receive(31, new Body().writeShort(5));
      assertEquals(List.of(view), despawned);
      assertNull(client.locationManager.getLocationByIndex(5, 0));
      assertSame(root, client.locationManager.findLocationAt(10, 20, 0));
   }

   @Test
   public void resetDespawnsEveryViewAndKeepsTheTopLevelOne() {
      receive(30, view(1, 0, 0, 2, 2));
      receive(30, view(2, 5, 5, 2, 2));
      Actor root = client.locationManager.getCurrentLocation(0);
      // Two views plus the root make three despawns. Afterwards the root is still found at index
      // -1 and is the only location counted.
      receive(32, new Body());
      assertEquals(3, despawned.size());
      assertTrue(despawned.contains(root));
      assertSame(root, client.locationManager.getLocationByIndex(-1, 0));
      assertNull(client.locationManager.getLocationByIndex(1, 0));
      assertEquals(1, LocationManager.getLocationCount(client.locationManager, 0));
   }

   // entity 3 at tile (50,50) carrying view 7, from definition 0 (height 2, width 3)
   static PlayerEntity entity() {
      ModelDefinition definition = new ModelDefinition();
      // Definition bytes: 4 then short 2, 5 then short 3, and a closing 0. The assertions below
      // read 2 back as the scene height and 3 as the width.
      ModelDefinition.decodeFromBuffer(definition, new PacketWriter(new Body().writeByte(4).writeShort(2).writeByte(5).writeShort(3).writeByte(0).toByteArray()), 1119243444);
      // Cached under key 0, so the definition id 0 in packet 33 finds it.
      Cache.put(ModelDefinition.cache, definition, 0);
      receive(30, view(7, 0, 0, 8, 8));
      // Packet 33: entity 3, view 7, definition 0, tile (50,50).
      receive(33, new Body().writeShort(3).writeShort(7).writeShort(0).writeShort(50).writeShort(50));
      return LocationManager.getSceneFor(client.locationManager, 3, 0);
   }

   @Test
   public void entityPathSteppedToItsEndOverCycles() {
      PlayerEntity entity = entity();
      assertSame(client.locationManager.getLocationByIndex(7, 0), entity.getWorldView());
      assertEquals(2, entity.getWorldView().scene.height);
      assertEquals(3, entity.getWorldView().scene.width);
      // Positions count 128 units per tile, so tile 50 reads as 6400.
      assertEquals(50 * 128, entity.readUnsignedInt());

      // Path packet: entity 3, then the tiles (51,50), (52,50) and (53,51).
      Body path = new Body().writeShort(3).writeShort(51).writeShort(50).writeShort(52).writeShort(50).writeShort(53).writeShort(51);
      receive(34, path);
      // The latest queued position is already the path's end before any cycle has run.
      assertEquals(53 * 128, Point.getX(entity.getLatestPosition(0), 0));

      List<Integer> xs = new ArrayList<>();
      int tick = 100;
      // Steps the entities until this one reaches (53*128, 51*128). The cap of 40 cycles makes a
      // stalled path fail instead of looping.
      while (xs.size() < 40 && (entity.readUnsignedInt() != 53 * 128 || entity.readIntValue() != 51 * 128)) {
         Actor.stepEntities(tick++);
         xs.add(entity.readUnsignedInt());
      }

      assertEquals(53 * 128, entity.readUnsignedInt());
      assertEquals(51 * 128, entity.readIntValue());
      // each tile takes more than one cycle, and x never goes back
      assertTrue(xs.size() > 3);
      for (int i = 1; i < xs.size(); i++) {
         assertTrue(xs.get(i) >= xs.get(i - 1));
      }

      // One more cycle after the end leaves the entity where it is.
      Actor.stepEntities(tick);
      assertEquals(53 * 128, entity.readUnsignedInt());
   }

   @Test
   public void pathOutsideTheSceneSnapsInsteadOfQueueing() {
      PlayerEntity entity = entity();
      // Tile x 104 lies beyond the scene, so the entity jumps there at once and nothing is queued:
      // its latest position is its current coordinates.
      Body path = new Body().writeShort(3).writeShort(104).writeShort(50);
      receive(34, path);
      assertEquals(104 * 128, entity.readUnsignedInt());
      assertSame(entity.coordinates, entity.getLatestPosition(0));
   }

   // area "Town": one element on plane 1 mapping source square (50,50) to map square (60,70)
   static byte[] area(int type) {
      Body body = new Body().writeString("Town").writeString("a town").writeInt(0).writeInt(-1).writeInt(0)
         .writeByte(0).writeByte(1).writeByte(0).writeByte(1).writeByte(type)
         .writeByte(1).writeByte(1).writeShort(50).writeShort(50);
      // The builder writes a second source square, (51,50), only for type 0, which makes the
      // element span two squares.
      if (type == 0) {
         body.writeShort(51).writeShort(50);
      }
      return body.writeShort(60).writeShort(70).toByteArray();
   }

   @Test
   public void areaDecodedAndContainmentAtItsEdges() {
      WorldMapArea area = new WorldMapArea();
      area.decode(new Buffer(area(2)), 9, 0);
      assertEquals("Town", area.getName(0));
      assertTrue(area.isMembers(0));
      // Map square (60,70) covers 64 units each way, x 3840..3903 and y 4480..4543. The values
      // 61*64 and 70*64-1 are the first points outside it.
      assertTrue(area.surfaceContainsPosition(60 * 64, 70 * 64));
      assertTrue(area.containsCoordinate(61 * 64 - 1, 71 * 64 - 1, 0));
      assertFalse(area.containsCoordinate(61 * 64, 70 * 64, 0));
      assertFalse(area.containsCoordinate(60 * 64, 70 * 64 - 1, 0));
      // The element lies on plane 1, so the same source point on plane 2 is outside.
      assertTrue(area.containsPosition(1, 50 * 64, 50 * 64, 0));
      assertFalse(area.containsPosition(2, 50 * 64, 50 * 64, 0));
      // A point 5 and 6 units into source square (50,50) maps to the same offsets inside map
      // square (60,70).
      assertArrayEquals(new int[] {60 * 64 + 5, 70 * 64 + 6}, area.getTileData(1, 50 * 64 + 5, 50 * 64 + 6, -1600000000));
   }

   @Test
   public void polygonAreaSpansSeveralSquaresAndBadTypesAreRefused() {
      WorldMapArea area = new WorldMapArea();
      area.decode(new Buffer(area(0)), 9, 0);
      // With two source squares the element reaches x = 62*64-1, and 62*64 is the first x outside.
      assertTrue(area.containsCoordinate(62 * 64 - 1, 70 * 64, 0));
      assertFalse(area.containsCoordinate(62 * 64, 70 * 64, 0));
      try {
         // Type 7 is rejected with a runtime exception.
         new WorldMapArea().decode(new Buffer(area(7)), 9, 0);
         fail();
      } catch (RuntimeException expected) {
      }
   }

   static byte[] mapSquare(int version) {
      // Each of the 4096 tiles (64 by 64) carries its own index, which the test reads back from
      // heights: tile (63,63) gives 64*63+63 = 4095.
      Body body = new Body().writeByte(version).writeByte(3).writeByte(2).writeShort(0).writeShort(0).writeShort(50).writeShort(51).writeInt(0).writeInt(9);
      body.writeByte(1).writeByte(50).writeByte(51);
      for (int tile = 0; tile < 4096; tile++) {
         body.writeShort(tile).writeByte(1).writeShort(7).writeByte(6).writeByte(6).writeByte(2);
      }
      return body.toByteArray();
   }

   @Test
   public void mapSquareDecodedAndBadVersionRefused() {
      MapRegion region = new MapRegion();
      Buffer buffer = new Buffer(mapSquare(1));
      region.readRegionHeader(buffer, -912154437);
      region.readTerrain(buffer);
      assertEquals(2, region.heightMap.length);
      assertEquals(7, region.heightMap[0][0][1]);
      assertEquals(6, region.flagsMap[1][63][63]);
      assertEquals(64 * 63 + 63, region.heights[0][63][63]);
      // The hash packs the square as x | y << 8, so 50 | 51 << 8 = 13106.
      assertEquals(50 | 51 << 8, region.hashCode());

      try {
         // Version 2 is rejected while the header is read.
         new MapRegion().readRegionHeader(new Buffer(mapSquare(2)), -912154437);
         fail();
      } catch (RuntimeException expected) {
      }
      MapRegion other = new MapRegion();
      Buffer wrongSquare = new Buffer(mapSquare(1));
      other.readRegionHeader(wrongSquare, -912154437);
      // Changing regionX after the header has been read makes readTerrain reject the terrain as
      // belonging to a different square.
      other.regionX = 49 * 467688497;
      try {
         other.readTerrain(wrongSquare);
         fail();
      } catch (IllegalStateException expected) {
      }
   }

   // the offer that slot 0 receives: 10 x item 995 at 120 each
   static ExchangeOffer offer(int flags, int sold) {
      // Packet 35: slot 0, flags, item, price, total, sold, and spent as sold*120.
      receive(35, new Body().writeByte(0).writeByte(flags).writeShort(995).writeInt(120).writeInt(10).writeInt(sold).writeInt(sold * 120));
      return client.grandExchangeOffers[0];
   }

   @Test
   public void exchangeOffersForBuyAndSellAndTheirStates() {
      ExchangeOffer buy = offer(2, 3);
      assertEquals(995, buy.getItemId());
      assertEquals(120, buy.getPrice());
      assertEquals(10, buy.getTotalQuantity());
      assertEquals(3, buy.getQuantitySold());
      assertEquals(360, buy.getSpent());
      assertEquals(GrandExchangeOfferState.BUYING, buy.getState());
      // As these cases show, flag 8 marks a sell, 2 an offer still running and 4 one that has
      // ended. An ended offer is SOLD or BOUGHT when sold equals the total and cancelled
      // otherwise, and flags 0 give EMPTY.
      assertEquals(GrandExchangeOfferState.SELLING, offer(8 | 2, 3).getState());
      assertEquals(GrandExchangeOfferState.SOLD, offer(8 | 4, 10).getState());
      assertEquals(GrandExchangeOfferState.BOUGHT, offer(4, 10).getState());
      assertEquals(GrandExchangeOfferState.CANCELLED_SELL, offer(8 | 4, 3).getState());
      assertEquals(GrandExchangeOfferState.CANCELLED_BUY, offer(4, 3).getState());
      assertEquals(GrandExchangeOfferState.EMPTY, offer(0, 0).getState());
   }
}
