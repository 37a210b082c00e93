package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one key-to-list map per table; each table's value type decides how that map's keys are
 * read.
 */
public class LookupTable extends BaseDefinition {

   static final int SLOT_COUNT = 56;
   static final int TABLE_SIZE = 36;
   // Index used when a negative index is provided
   public static final int DEFAULT_INDEX = 0;
   static final int BASE_INDEX = 0;
   static int[] indexCache;

   // Lookup table instance fields
   List maps;
   ValueType[] entries;

   // Static factory method to retrieve a lookup table by ID
   public static LookupTable getLookup(int id) {
      return LookupTables.forId(id, (byte)-51);
   }

   // Alternative static factory method using a different loader
   public static LookupTable getLookupAlt(int id) {
      return LookupTableLoader.load(id, -841948047);
   }

   // Retrieves mapped values for a given key and map index
   // Each map contains key-value pairs where values are List objects
   public List getMapValue(Object key, int index) {
      if(index < 0) {
         index = DEFAULT_INDEX;        // Use default if negative index provided
      }

      // A negative index falls back to DEFAULT_INDEX (0). An index at or past the map count makes
      // List.get throw, and a missing key returns null.
      return (List)((Map)this.maps.get(index)).get(key);
   }

   // Static method equivalent of getMapValue for external use
   public static List getMapValueStatic(LookupTable table, Object key, int index) {
      if(table == null) {
         table.getValueSafe(key, index, index);
      }

      if(index < 0) {
         index = DEFAULT_INDEX;
      }

      return (List)((Map)table.maps.get(index)).get(key);
   }

   // Loads the lookup maps from a buffer
   // Reads map count, value types, and their key-value mappings
   void loadTables(Buffer buffer, byte check) {
      try {
         // Layout: table count; then for each table a type id byte and a pair count; then for each
         // pair a key read by that type, a value count and that many varints.
         int tableCount = buffer.readVarInt((byte)-16);     // Read number of maps
         this.entries = new ValueType[tableCount];
         this.maps = new ArrayList(tableCount);

         // Every check in these loops throws unless check is 32; both constructors pass 32.
         for(int tableIndex = 0; tableIndex < tableCount; ++tableIndex) {
            if(check != 32) {
               throw new IllegalStateException();
            }

            // Load value type for this map
            this.entries[tableIndex] = (ValueType)DefinitionLoader.findById(ValueType.values(1511929578), Buffer.readUnsignedByte(buffer, (byte)5), (byte)-30);
            int pairCount = buffer.readVarInt((byte)-90);   // Read number of key-value pairs
            // Sized from pairCount so the map starts with room for the entries that follow.
            Map map = new HashMap(pairCount);

            // Load all key-value pairs for this map
            while(pairCount-- > 0) {
               if(check != 32) {
                  throw new IllegalStateException();
               }

               Object key = this.entries[tableIndex].read(buffer, -1938875183);  // Read key
               int valueCount = buffer.readVarInt((byte)73);           // Read number of values for this key
               ArrayList values = new ArrayList();

               // Load all values for this key
               while(valueCount-- > 0) {
                  if(check != 32) {
                     throw new IllegalStateException();
                  }

                  values.add(Integer.valueOf(buffer.readVarInt((byte)2)));  // Add integer value to list
               }

               map.put(key, values);          // Add to map
            }

            // tableIndex always equals the current list size here, so this appends in file order.
            this.maps.add(tableIndex, map);         // Add map to collection
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wr.al(" + ')');
      }
   }

   // Constructor that loads the lookup table from an archive by ID
   public LookupTable(Archive archive, int id) {
      byte[] data = Archive.getFile(archive, id, 0, 1788848587);
      Buffer buffer = new Buffer(data);
      this.loadTables(buffer, (byte)32);
   }

   // Retrieves mapped values for a given key and map index
   // Similar to getMapValue but with a check parameter
   public List getValueSafe(Object key, int index, int check) {
      try {
         if(index < 0) {
            if(check <= -2070459529) {
               throw new IllegalStateException();
            }

            index = DEFAULT_INDEX;                        // Use default if negative index provided
         }

         return (List)((Map)this.maps.get(index)).get(key);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wr.ab(" + ')');
      }
   }

   // Constructor that loads the lookup table from an archive group and file
   public LookupTable(Archive archive, int id, int fileIndex) {
      // Reads file fileIndex + 1, so fileIndex 0 loads file 1; the other constructor reads file 0.
      byte[] data = Archive.getFile(archive, id, fileIndex + 1, 1091711278);
      Buffer buffer = new Buffer(data);
      this.loadTables(buffer, (byte)32);
   }
}
