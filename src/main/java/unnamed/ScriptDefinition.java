/*
 * Loads compiled scripts from the script archive, decodes each into parallel opcode and operand
 * arrays plus per-switch lookup tables, and keeps them in one shared cache. The name-based loaders
 * find a group from the decimal text of the id and cache under the id shifted left 16 bits, while
 * loadScriptRaw fetches by the id directly and caches under the plain id, so the two paths never
 * share cache keys. decode reads a trailer at the end of the buffer first, then walks the
 * instruction stream from the start. Static helpers also release ambient sound emitters and drop
 * shared map arrays.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.Script;

public class ScriptDefinition extends BaseDefinition implements Script {
   public static final int OPCODE_LIMIT = 1010;
   LinkedList2[] switchTables;
   String scriptName;
   int[] instructions;
   int[] intOperands;
   String[] stringOperands;
   static Cache definitionCache = new Cache(128);
   static Asset scriptLoader;
   int localStringCount;
   static byte[][][] mapData;
   int intArgCount;
   static final int SIZE_LIMIT = 46;
   final static String characterIdKey = "JX_CHARACTER_ID";
   int localIntCount;
   int stringArgCount;

   /**
    * A cache hit returns at once; otherwise the result is null when the group lookup gives -1, the
    * data is null, the data is one byte or shorter, or the reader returns null. For example, id 5
    * is cached under 5 << 16 = 327680.
    */
   static ScriptDefinition loadScript(int id, int fileId) {
      ScriptDefinition script = (ScriptDefinition)definitionCache.get(id << 16);
      if(null != script) {
         return script;
      } else {
         String err = String.valueOf(id);
         byte idx = 97;
         int fileId1 = GameCanvas.scriptArchive.getGroupId(err, idx);
         if(fileId1 == -1) {
            return null;
         } else {
            byte[] data = GameCanvas.scriptArchive.getGroupData(fileId1, 843055717);
            if(data != null) {
               if(data.length <= 1) {
                  return null;
               } else {
                  ScriptDefinition script1 = ScriptReader.readScript(data, 216937218);
                  if(null != script1) {
                     // Only successful reads are cached, so a failed lookup is tried again on the
                     // next call.
                     Cache.put(definitionCache, script1, id << 16);
                     return script1;
                  } else {
                     return null;
                  }
               }
            } else {
               return null;
            }
         }
      }
   }

   /**
    * decode calls this with the switch count to get the array that holds one lookup table per
    * switch.
    */
   public static LinkedList2[] newTable(ScriptDefinition script, int length, int unused) {
      if(script == null) {
         return script.allocTable(length, length);
      }
      try {
         return new LinkedList2[length];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ce.as(" + ')');
      }
   }

   ScriptDefinition() {
   }

   /**
    * Three keys are tried in order and the first non-null script wins. The first is scriptId plus
    * groupId shifted left 8 bits, e.g. scriptId 3 and groupId 2 give 3 + 512 = 515; the second
    * comes from GroupKeys and the third from DefaultKeys.
    */
   static ScriptDefinition findScript(int scriptId, int groupId, int fileId) {
      ScriptDefinition script = ScriptArgs.getScript(scriptId + (groupId << 8), scriptId, (byte)25);
      if(null != script) {
         return script;
      } else {
         ScriptDefinition script1 = ScriptArgs.getScript(GroupKeys.forGroup(fileId, scriptId, (byte)16), scriptId, (byte)112);
         if(null != script1) {
            return script1;
         } else {
            ScriptDefinition script2 = ScriptArgs.getScript(DefaultKeys.forScript(scriptId, (byte) -1), scriptId, (byte) -89);
            return null != script2?script2:null;
         }
      }
   }

   /**
    * Follows the same steps and cache keys as loadScript, so a script cached by either method is
    * returned by the other.
    */
   static ScriptDefinition loadScriptFromId(int id, int fileId) {
      ScriptDefinition script = (ScriptDefinition)definitionCache.get(id << 16);
      if(null != script) {
         return script;
      } else {
         String err = String.valueOf(id);
         byte idx = -27;
         int fileId1 = GameCanvas.scriptArchive.getGroupId(err, idx);
         if(fileId1 == -1) {
            return null;
         } else {
            byte[] data = GameCanvas.scriptArchive.getGroupData(fileId1, 1790829692);
            if(data != null) {
               if(data.length <= 1) {
                  return null;
               } else {
                  ScriptDefinition script1 = ScriptReader.readScript(data, -928894262);
                  if(null != script1) {
                     Cache.put(definitionCache, script1, id << 16);
                     return script1;
                  } else {
                     return null;
                  }
               }
            } else {
               return null;
            }
         }
      }
   }

   /**
    * Empties the whole shared cache, removing entries stored by every loader; resetCache and
    * flushCache do the same.
    */
   static void clearCache() {
      definitionCache.clear();
   }

   @Override
   public int[] getIntOperands() {
      return this.intOperands;
   }

   static ScriptDefinition decode(byte[] bytes) {
      ScriptDefinition script = new ScriptDefinition();
      PacketWriter in = new PacketWriter(bytes);
      // the trailer at the end of the buffer holds the header counts and switch tables
      in.offset = 944624261 * (in.array.length - 2);
      int trailerLength = in.readUnsignedShort(-255263350);
      // The trailer is 12 bytes of counts followed by trailerLength bytes of switch data and the
      // final 2-byte length. With a 100-byte buffer and trailerLength 20, the code ends at 100 - 2
      // - 20 - 12 = 66; the int at 66 is read next, the four shorts sit at 70 to 77, and the
      // switch count at 78.
      int localStringArgs = in.array.length - 2 - trailerLength - 12;
      in.offset = 944624261 * localStringArgs;
      // This value sizes the three parallel arrays, one slot per instruction.
      int localIntArgs = in.readInt((byte)5);
      // Each count is stored multiplied by a constant; getLocalIntCount and getLocalStringCount
      // multiply the stored field by another constant when returning it.
      script.intArgCount = in.readUnsignedShort(1762374439) * -665489971;
      script.stringArgCount = in.readUnsignedShort(1440902732) * 524662541;
      script.localStringCount = in.readUnsignedShort(1338400642) * -1679590475;
      script.localIntCount = in.readUnsignedShort(261839915) * 511598869;
      int switchCount = PacketWriter.readUnsignedByte(in, (byte)5);
      if(switchCount > 0) {
         script.switchTables = newTable(script, switchCount, 1229933136);

         for(int caseCount = 0; caseCount < switchCount; ++caseCount) {
            int entryCount = in.readUnsignedShort(404022073);
            int tableSize = 1;
            // With zero entries the size stays 1, so a table is never created with size zero.
            if(entryCount > 0) {
               tableSize = MathUtil.nextPowerOfTwo(entryCount, (byte) -58);
            }

            LinkedList2 table = new LinkedList2(tableSize);
            script.switchTables[caseCount] = table;

            // Each entry is two ints: the case key, then the value wrapped in an IntegerNode
            // stored under that key.
            while(entryCount-- > 0) {
               int key = in.readInt((byte)5);
               int offset = in.readInt((byte)5);
               LinkedList2.put(table, new IntegerNode(offset), key);
            }
         }
      }

      // Rewinds to the start, where the script name comes before the instruction stream that runs
      // up to the code end offset found above.
      in.offset = 0;
      script.scriptName = in.readNullableString((byte)89);
      script.instructions = new int[localIntArgs];
      script.intOperands = new int[localIntArgs];
      script.stringOperands = new String[localIntArgs];
      int pos = 0;

      // The loop expects the number of opcodes before the code end to match the count read from
      // the trailer; more opcodes would run past the arrays.
      while(in.offset * -602712499 < localStringArgs) {
         int opcode = in.readUnsignedShort(1988552599);
         // Operand width depends on the opcode: 3 reads a string, 21, 38, 39 and 63 read one
         // unsigned byte, others up to 99 read a 4-byte int, and those above 99 read one byte.
         // Each slot fills just one operand array, leaving the other at 0 or null.
         switch(opcode) {
            case 3:
               script.stringOperands[pos] = PacketWriter.readString(in, (byte) 48);
               break;
            case 21:
            case 38:
            case 39:
            case 63:
               script.intOperands[pos] = PacketWriter.readUnsignedByte(in, (byte)5);
               break;
            default:
               if(opcode <= 99) {
                  script.intOperands[pos] = in.readInt((byte)5);
               } else {
                  script.intOperands[pos] = PacketWriter.readUnsignedByte(in, (byte)5);
               }
         }

         script.instructions[pos++] = opcode;
      }

      return script;
   }

   static void resetCache() {
      definitionCache.clear();
   }

   @Override
   public int[] getInstructions() {
      return this.instructions;
   }

   static void flushCache() {
      definitionCache.clear();
   }

   LinkedList2[] allocRows(int length) {
      return new LinkedList2[length];
   }

   /**
    * Releases every ambient sound emitter in every entry of the location manager. Any argument
    * other than 40 throws IllegalStateException on the first entry, but an empty manager returns
    * without checking it; runtime exceptions are rethrown through ErrorWrapper with a tag.
    */
   static void clearPendingCallbacks(byte b) {
      try {
         Iterator iterator = client.locationManager.iterator();

         while(iterator.hasNext()) {
            if(b != 40) {
               throw new IllegalStateException();
            }

            EntityList sentinel = (EntityList)iterator.next();

            for(AmbientSoundEmitter emitter = (AmbientSoundEmitter) sentinel.getAmbientSounds(969255450).first(); null != emitter; emitter = (AmbientSoundEmitter) ListUtil.next(sentinel.getAmbientSounds(969255450))) {
               if(b != 40) {
                  throw new IllegalStateException();
               }

               emitter.release(-1726240166);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ce.ag(" + ')');
      }
   }

   LinkedList2[] allocSlots(int length) {
      return new LinkedList2[length];
   }

   /**
    * Drops the references to the shared map and blend arrays so they can be collected; the
    * argument is not read.
    */
   static void clearStaticData(int value) {
      try {
         UnderlayData.underlayIds = (short[][][])null;
         OverlayData.overlayIds = (short[][][])null;
         OverlayShapes.shapes = (byte[][][])null;
         OverlayRotations.rotations = (byte[][][])null;
         TileHeights.heights = (int[][][])null;
         mapData = (byte[][][])null;
         TileShading.shades = (int[][])null;
         BlendHues.values = null;
         BlendSaturations.values = null;
         BlendLightness.values = null;
         BlendHueMultipliers.values = null;
         BlendCounts.values = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ce.ab(" + ')');
      }
   }

   /**
    * Unlike the name-based loaders, it keys the cache by the plain id and has no length check on
    * the data.
    */
   static ScriptDefinition loadScriptRaw(int id) {
      ScriptDefinition script = (ScriptDefinition)definitionCache.get(id);
      if(null != script) {
         return script;
      } else {
         byte[] data = Archive.getFile(GameCanvas.scriptArchive, id, 0, -21317106);
         if(null == data) {
            return null;
         } else {
            ScriptDefinition script1 = ScriptReader.readScript(data, 16292914);
            Cache.put(definitionCache, script1, id);
            return script1;
         }
      }
   }

   /**
    * Only the first argument sets the length; the second is not read.
    */
   LinkedList2[] allocTable(int length, int unused) {
      try {
         return new LinkedList2[length];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ce.as(" + ')');
      }
   }

   /**
    * Returns the stored field multiplied by a constant, not the raw field.
    */
   public int getLocalIntCount() {
      return this.localIntCount * 1417864765;
   }

   public int getLocalStringCount() {
      return this.localStringCount * 1320278685;
   }

   LinkedList2[] allocSlice(int length) {
      return new LinkedList2[length];
   }
}
