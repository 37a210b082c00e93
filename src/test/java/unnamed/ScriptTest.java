/*
 * Runs the interpreter on scripts assembled in memory: script writes ScriptDefinition's byte
 * layout, cache parses it into the definition cache under a chosen id, and run sends an event
 * through ScriptRunner.run and asserts the script was found. The tests then read the static
 * stacks, varps, components and the connection's queue to check branches, component and array
 * opcodes, varbits, the run-script packet, server events and item views on components. Each test
 * uses its own script ids and interface ids because the cache and components are shared static
 * state.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ScriptTest {

   // A script in ScriptDefinition's byte layout: opcode/operand pairs, no switch tables.
   static byte[] script(int intLocals, int stringLocals, Object... code) throws IOException {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      // A single zero byte precedes the instructions.
      out.writeByte(0);
      for(int i = 0; i < code.length; i += 2) {
         int opcode = (Integer)code[i];
         out.writeShort(opcode);
         // Operand width depends on the opcode: a zero-terminated ISO-8859-1 string for 3, one
         // byte for 100 and above and for 21, 38 and 39, and a four-byte int otherwise.
         if(opcode == 3) {
            out.write(((String)code[i + 1]).getBytes(StandardCharsets.ISO_8859_1));
            out.writeByte(0);
         } else if(opcode >= 100 || opcode == 21 || opcode == 38 || opcode == 39) {
            out.writeByte((Integer)code[i + 1]);
         } else {
            out.writeInt((Integer)code[i + 1]);
         }
      }
      // The trailer gives the instruction count, two zero shorts, then the string local count
      // before the int local count.
      out.writeInt(code.length / 2);
      out.writeShort(0);
      out.writeShort(0);
      out.writeShort(stringLocals);
      out.writeShort(intLocals);
      out.writeByte(0);
      out.writeShort(1);
      return bytes.toByteArray();
   }

   static void cache(int id, byte[] bytes) {
      // Stored directly so loadScriptRaw finds the script without any archive.
      Cache.put(ScriptDefinition.definitionCache, ScriptReader.readScript(bytes, 0), id);
   }

   static void run(Object... args) {
      ScriptEvent event = new ScriptEvent();
      event.args = args;
      // run is false only when the id is not cached.
      assertTrue(ScriptRunner.run(event, (byte)1));
   }

   static int intAt(int slot) {
      // Reads a stack slot directly, whatever the current depth.
      return ConstantTable.intValues[slot];
   }

   @Test
   public void scriptRunsFromItsBytesWithArgumentsAndBranches() throws IOException {
      // local0 + 0 < 10 jumps over the push of 99; then 7 and the string argument are left.
      cache(70001, script(1, 1, 33, 0, 0, 10, 9, 1, 0, 99, 0, 7, 35, 0, 21, 0));
      run(70001, 4, "four");
      assertEquals(7, intAt(0));
      // Only 7 is left, so the depth is 1.
      assertEquals(1, ClockCounters.stackPointer * -1396170113);
      assertEquals("four", ConstantTable.stringValues[0]);
      try {
         // Opcode 99 is below 100 and not in execute's switch, so it throws.
         cache(70002, script(0, 0, 99, 0));
         run(70002);
         fail();
      } catch(IllegalStateException expected) {
      }
   }

   @Test
   public void componentOpcodesChangeTheComponentAndFireItsListener() throws IOException {
      ComponentTypes.components.openInterface(600, 0);
      // Child 2 of interface 600, with the interface in the high 16 bits.
      int id = 600 << 16 | 2;
      ChunkHolder holder = ComponentTypes.components.lookup(id, -1, 0);
      // Gives varp 3 room for the listener's write.
      BitPacking.allocateStore(10);
      // The listener script sets varp 3 to 5.
      cache(70003, script(0, 0, 0, 5, 2, 3, 21, 0));
      // The callback holds the script EnqueueAction fires.
      holder.callback = new Object[]{70003};
      // 2303 sets the width, 2201 the content, each on the popped component; 7463 turns the state sync on.
      cache(70004, script(0, 0, 0, 40, 0, id, 2303, 0, 0, 9, 0, id, 2201, 0, 0, 1, 7463, 0, 21, 0));
      run(70004);
      assertEquals(40, holder.width * -328233353);
      assertEquals(9, holder.contentId * 1297474565);
      assertTrue(StateSync.enabled);
      // The changes queue listener events instead of running them inside the script.
      assertEquals(2, ScriptRunner.pending.size());
      ScriptRunner.runPending();
      assertEquals(5, BitPacking.secondaryData[3]);
      // Interface 601 was never opened, so its components do not exist.
      assertNull(ComponentTypes.components.lookup(601 << 16, -1, 0));
   }

   @Test
   public void arrayOpcodesInsertRemoveSortAndReverse() throws IOException {
      ObjectList list = IntArrayFactory.create(new int[]{5, 1, 4}, 0);
      // insert 3 at 1, remove 1 element at 0, sort, reverse: [5,1,4] -> [5,3,1,4] -> [3,1,4] -> [1,3,4] -> [4,3,1]
      cache(70005, script(0, 1, 0, 1, 0, 3, 35, 0, 3800, 0, 0, 1, 0, 0, 35, 0, 3802, 0, 35, 0, 3803, 0, 35, 0, 3805, 0, 21, 0));
      run(70005, list);
      // Only the first size entries of the backing array are compared.
      assertArrayEquals(new int[]{4, 3, 1}, java.util.Arrays.copyOf(ObjectList.intArray(list, 0), list.size(0)));
      // Out of bounds: an index past the end, and a span past the end.
      cache(70006, script(0, 1, 0, 9, 0, 3, 35, 0, 3800, 0, 21, 0));
      cache(70007, script(0, 1, 0, 2, 0, 2, 35, 0, 3802, 0, 21, 0));
      // Both runs must throw; the list holds three elements at this point.
      for(int id : new int[]{70006, 70007}) {
         try {
            run(id, list);
            fail();
         } catch(RuntimeException expected) {
         }
      }
   }

   @Test
   public void varBitWrittenAndReadBackThroughItsVar() throws IOException {
      BitPacking.allocateStore(10);
      BitCoords coords = new BitCoords();
      // var 3, bits 4..6
      BitCoords.decode(coords, new Buffer(new byte[]{1, 0, 3, 4, 6, 0}), 0);
      Cache.put(BitCoords.cache, coords, 77);
      // 9 does not fit in 3 bits and is stored as 0; 5 is kept.
      cache(70008, script(0, 0, 0, 5, 27, 77, 25, 77, 0, 9, 27, 77, 25, 77, 21, 0));
      run(70008);
      // The two reads leave 5 then 0 in slots 0 and 1.
      assertEquals(5, intAt(0));
      assertEquals(0, intAt(1));
      // 5 << 4 | 1 = 81 puts 5 in bits 4 to 6 and 1 in bit 0; the varbit reads 5 and the whole
      // varp 81.
      BitPacking.secondaryData[3] = 5 << 4 | 1;
      cache(70009, script(0, 0, 25, 77, 1, 3, 21, 0));
      run(70009);
      assertEquals(5, intAt(0));
      assertEquals(81, intAt(1));
   }

   @Test
   public void runScriptPacketQueuesTheScriptWithItsArguments() throws IOException {
      cache(70010, script(1, 1, 33, 0, 35, 0, 3811, 0, 21, 0));
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeInt(70010);
      // Types "iI": an int, then an int array of 10, 20 and 30 in ArrayCodec's layout.
      out.writeBytes("iI");
      out.writeByte(0);
      out.writeInt(4);
      out.writeInt(3);
      out.writeByte(0);
      for(int value : new int[]{10, 20, 30}) {
         out.writeInt(value);
      }
      ScriptRunner.readRunScript(new Buffer(bytes.toByteArray()));
      // The script pushes its int argument, then 3811 sums the array: 10 + 20 + 30 = 60.
      ScriptRunner.runPending();
      assertEquals(4, intAt(0));
      assertEquals(60, intAt(1));
   }

   @Test
   public void serverEventSendsTheTypedValuesOnlyForAFlaggedComponent() throws IOException {
      // A loopback pair gives the client a real socket for its connection.
      try(ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
          Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
         client.connection = new Connections(socket);
         client.connection.cipher = new KeyStream(new int[4]);
         ComponentTypes.components.openInterface(610, 0);
         int id = 610 << 16 | 1;
         ChunkHolder holder = ComponentTypes.components.lookup(id, -1, 0);
         // component, child, field, slot, then an int array and a string described as "as"
         cache(70011, script(0, 1, 0, id, 0, -1, 0, 7, 0, 0, 35, 0, 3, "hi", 3, "as", 3100, 0, 21, 0));
         run(70011, IntArrayFactory.create(new int[]{3, 1}, 0));
         // Without the flag bit nothing is sent.
         assertNull(client.connection.queue.poll());
         // Sets bit 23 of the component's flags, in the encoding readComponentFlags uses.
         holder.defaultFlags = (1 << 23) * 480509541;
         run(70011, IntArrayFactory.create(new int[]{3, 1}, 0));
         OutgoingPacket packet = client.connection.queue.poll();
         assertEquals(ClientOpcode.SERVER_EVENT, packet.type);
         // The payload is read from after the first three bytes of the packet.
         DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet.buffer.array, 3, packet.buffer.offset * -602712499 - 3));
         assertArrayEquals(new int[]{35, -1, id, 7, 0}, new int[]{in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt()});
         // The int array goes as tag 2 and its count, each element as tag 0 and its value, then
         // "hi" as tag 1 and zero-terminated bytes.
         assertArrayEquals(new int[]{2, 2, 0, 3, 0, 1, 1, 'h', 'i', 0}, new int[]{in.readByte(), in.readInt(), in.readByte(), in.readInt(), in.readByte(), in.readInt(), in.readByte(), in.readByte(), in.readByte(), in.readByte()});
      } finally {
         // Cleared so later tests run without a connection.
         client.connection = null;
      }
   }

   @Test
   public void itemOpcodeCopiesTheItemDefinitionsViewOntoTheComponent() throws IOException {
      Archive archive = GraphicsTest.archive(11);
      // zoom 1200, angle x 300, angle z 50
      GraphicsTest.put(archive, 10, 70, new byte[]{2, 4, (byte)0xb0, 3, 1, 44, 5, 0, 50, 0});
      ObjectDefinitions.archive = archive;
      ComponentTypes.components.openInterface(620, 0);
      ChunkHolder shown = ComponentTypes.components.lookup(620 << 16, -1, 0);
      ChunkHolder unknown = ComponentTypes.components.lookup(620 << 16 | 1, -1, 0);
      // item, quantity, component, 2200
      cache(70012, script(0, 0, 0, 70, 0, 1, 0, 620 << 16, 2200, 0, 0, 71, 0, 1, 0, 620 << 16 | 1, 2200, 0, 21, 0));
      run(70012);
      assertArrayEquals(new int[]{70, 1200, 300, 0, 50}, new int[]{shown.getItemId(), shown.getModelZoom(), shown.getRotationX(), shown.getRotationY(), shown.getRotationZ()});
      // Item 71 has no definition in the archive, so its component gets zoom 2000 and zero angles.
      assertArrayEquals(new int[]{2000, 0, 0}, new int[]{unknown.getModelZoom(), unknown.getRotationX(), unknown.getRotationZ()});
   }

   @Test
   public void itemZoomIsScaledByTheComponentsWidthElseItsHeight() throws IOException {
      Archive archive = GraphicsTest.archive(11);
      GraphicsTest.put(archive, 10, 72, new byte[]{2, 3, (byte)0x84, 0});
      ObjectDefinitions.archive = archive;
      ComponentTypes.components.openInterface(621, 0);
      ChunkHolder wide = ComponentTypes.components.lookup(621 << 16, -1, 0);
      ChunkHolder tall = ComponentTypes.components.lookup(621 << 16 | 1, -1, 0);
      // width 64 on 621:0, height 48 on 621:1, then item 72 (zoom 900) on both
      cache(70013, script(0, 0, 0, 64, 0, 621 << 16, 2303, 0, 0, 48, 0, 621 << 16 | 1, 2304, 0,
            0, 72, 0, 1, 0, 621 << 16, 2200, 0, 0, 72, 0, 1, 0, 621 << 16 | 1, 2200, 0, 21, 0));
      run(70013);
      // Both figures fit zoom * 32 / size: 900 * 32 / 64 = 450 for the width and 900 * 32 / 48 =
      // 600 for the height.
      assertArrayEquals(new int[]{450, 600}, new int[]{wide.getModelZoom(), tall.getModelZoom()});
   }

   @Test
   public void anItemWithMoreThanTenVariantsIsDecoded() throws IOException {
      Archive archive = GraphicsTest.archive(11);
      // opcode 12 with 11 variants of 4 bytes each, then zoom 1200
      byte[] item = new byte[50];
      item[0] = 12;
      item[1] = 11;
      item[46] = 2;
      item[47] = 4;
      item[48] = (byte)0xb0;
      GraphicsTest.put(archive, 10, 73, item);
      ObjectDefinitions.archive = archive;
      ComponentTypes.components.openInterface(622, 0);
      ChunkHolder shown = ComponentTypes.components.lookup(622 << 16, -1, 0);
      cache(70014, script(0, 0, 0, 73, 0, 1, 0, 622 << 16, 2200, 0, 21, 0));
      run(70014);
      assertEquals(1200, shown.getModelZoom());
   }
}
