package unnamed;

// Definition table for managing integer arrays and associated objects
public class DefinitionTable extends BaseDefinition {

   public static Archive archive;        // Static archive reference for data loading
   /**
    * One cache is shared by every loadDefinition variant and keyed only by id.
    */
   public static Cache cache = new Cache(64);  // Cache for loaded definitions

   public int[][] intArrays;            // Arrays of integer data
   public Object[][] objectArrays;       // Arrays of associated objects

   // forgets the decoded arrays, so the next decode starts afresh
   void reset() {
      this.intArrays = null;
      this.objectArrays = null;
   }

   // Decodes a single entry from buffer based on entry type
   // Handles integer array reading and object array creation
   public static void decodeEntry(DefinitionTable table, Buffer buffer, int type, int check) {
      if(table == null) {
         table.decodeEntryAt(buffer, type, type);
      }

      try {
         // Only type 1 is decoded. Any other type reads nothing further, so the next byte is taken
         // as the next type.
         if(type == 1) {
            int arrayCount = Buffer.readUnsignedByte(buffer, (byte)5);  // Read array count
            // The array count is used only by the first type-1 entry; later entries read it but
            // reuse the existing arrays.
            if(table.intArrays == null) {
               // All callers shown pass a check above -500121769, so none of these guards fires
               // for them.
               if(check <= -500121769) {
                  return;
               }

               table.intArrays = new int[arrayCount][];
            }

            // Entries continue until a header byte of 255.
            for(int header = Buffer.readUnsignedByte(buffer, (byte)5); header != 255; header = Buffer.readUnsignedByte(buffer, (byte)5)) {
               if(check <= -500121769) {
                  throw new IllegalStateException();
               }

               // The low 7 bits give the slot (0-127), which must be below the array count or the
               // store throws; e.g. header 0x83 is slot 3 with objects.
               int slot = header & 127;           // Extract array index (bits 0-6)
               int flag;
               if((header & 128) != 0) {
                  if(check <= -500121769) {
                     throw new IllegalStateException();
                  }

                  flag = 1;                    // Bit 7 set means objects need to be read
               } else {
                  flag = 0;
               }

               int hasObjects = flag;
               // Each int is the type id of one column in the object rows read below.
               int[] entryTypes = new int[Buffer.readUnsignedByte(buffer, (byte)5)];  // Read array with count

               for(int i = 0; i < entryTypes.length; ++i) {
                  if(check <= -500121769) {
                     return;
                  }

                  entryTypes[i] = buffer.readInt((byte)-2);  // Read individual integer values
               }

               table.intArrays[slot] = entryTypes;        // Store integer array

               if(hasObjects != 0) {
                   // Handle object reading
                   if(check <= -500121769) {
                      return;
                   }

                   if(null == table.objectArrays) {
                      if(check <= -500121769) {
                         throw new IllegalStateException();
                      }

                      // Sized to match intArrays so every slot has a matching object row.
                      table.objectArrays = new Object[table.intArrays.length][];
                   }

                   Object[][] target = table.objectArrays;
                   int targetSlot = slot;
                   int rowCount = buffer.readInt((byte)-45);
                   // Rows are stored flat in row-major order: (row, column) sits at row * columns
                   // + column; e.g. with 3 columns, row 2, column 1 is index 7.
                   Object[] objects = new Object[rowCount * entryTypes.length];
                   // Read objects for each integer position
                   for(int row = 0; row < rowCount; ++row) {
                      if(check <= -500121769) {
                         throw new IllegalStateException();
                      }

                      for(int column = 0; column < entryTypes.length; ++column) {
                         // Each column's type id picks its reader, so the buffer must hold the
                         // values in this column order.
                         objects[row * entryTypes.length + column] = TypeLookup.forId(entryTypes[column], (byte)-29).read(buffer, -2040053689);
                      }
                   }

                   target[targetSlot] = objects;  // Store object array
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ws.ac(" + ')');
      }
   }

   // Decodes all entries from buffer until end marker (type 0)
   public static void decodeAll(DefinitionTable table, Buffer buffer, byte check) {
      if(table == null) {
         table.decodeBlocks(buffer, check);
      } else {
         try {
            while(true) {
               int type = Buffer.readUnsignedByte(buffer, (byte)5);  // Read entry type
               // With check 1 or more the loop breaks to the return after it; either way a type of
               // 0 ends decoding.
               if(type == 0) {                    // 0 indicates end of data
                  if(check >= 1) {
                     break;
                  }

                  return;
               }

               decodeEntry(table, buffer, type, 524063323);  // Decode this entry
            }

            return;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ws.ab(" + ')');
         }
      }
   }

   // Returns the integer arrays
   public int[][] getIntArrays() {
      return this.intArrays;
   }

   // Hook run after decoding; does nothing here
   void finish(byte check) {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ws.av(" + ')');
      }
   }

   // Static method to load and cache a definition by ID
   public static DefinitionTable loadDefinition(int id) {
      // A cached table, including one built from missing data, is returned without reading the
      // archive again.
      DefinitionTable table = (DefinitionTable)cache.get(id);
      if(null != table) {
         return table;
      } else {
         byte[] data = Archive.getFile(archive, 39, id, 156875120);  // Load from archive
         table = new DefinitionTable();           // Create new definition table
         // Missing data yields a table with null arrays; it is still finished and cached, so later
         // lookups don't retry.
         if(data != null) {
            Buffer buffer = new Buffer(data);
            decodeAll(table, buffer, (byte)-4);     // Decode all entries
         }

         // Runs before caching, so whatever finish does applies to the copy every later caller
         // receives.
         table.finish((byte)-76);                 // Finalize the definition
         Cache.put(cache, table, id);     // Cache the result
         return table;
      }
   }

   // Alternative static method to load and cache a definition by ID
   public static DefinitionTable loadDefinitionAlt(int id) {
      DefinitionTable table = (DefinitionTable)cache.get(id);
      if(null != table) {
         return table;
      } else {
         // Shares the same id-keyed cache, so an id already loaded by another variant returns
         // that table.
         byte[] data = Archive.getFile(archive, 39, id, -1674833981);
         table = new DefinitionTable();
         if(data != null) {
            Buffer buffer = new Buffer(data);
            decodeAll(table, buffer, (byte)-79);
         }

         table.finish((byte)-59);
         Cache.put(cache, table, id);
         return table;
      }
   }

   // Static wrapper for decodeRecords method
   public static void decodeRecordsStatic(DefinitionTable table, Buffer buffer) {
      // Unlike decodeAll, exceptions here are not wrapped.
      if(table == null) {
         table.decodeRecords(buffer);
      } else {
         while(true) {
            int type = Buffer.readUnsignedByte(buffer, (byte)5);
            if(type == 0) {
               return;
            }

            decodeEntry(table, buffer, type, -144766900);
         }
      }
   }

   // Decodes entries from buffer until end marker (type 0)
   void decodeRecords(Buffer buffer) {
      while(true) {
         int type = Buffer.readUnsignedByte(buffer, (byte)5);  // Read entry type
         if(type == 0) {                    // 0 indicates end of data
            return;
         }

         decodeEntry(this, buffer, type, 1891309267);  // Decode this entry
      }
   }

   // Decodes integer arrays and objects from buffer
   // Reads array count, indices, and associated data
   void decodeIntArrays(Buffer buffer, int type) {
      // Same layout as decodeEntry, but without the check guards or exception wrapping.
      if(type == 1) {
         int arrayCount = Buffer.readUnsignedByte(buffer, (byte)5);  // Read array count
         if(this.intArrays == null) {
            this.intArrays = new int[arrayCount][];      // Initialize integer arrays
         }

         for(int header = Buffer.readUnsignedByte(buffer, (byte)5); header != 255; header = Buffer.readUnsignedByte(buffer, (byte)5)) {
            int slot = header & 127;           // Extract array index (bits 0-6)
            int hasObjects = (header & 128) != 0 ? 1: 0;   // Check if objects need to be read (bit 7)
            int[] entryTypes = new int[Buffer.readUnsignedByte(buffer, (byte)5)];  // Read array with count

            for(int i = 0; i < entryTypes.length; ++i) {
               entryTypes[i] = buffer.readInt((byte)-2);  // Read individual integer values
            }

            this.intArrays[slot] = entryTypes;        // Store integer array

            if(hasObjects != 0) {
                // Handle object reading
                if(null == this.objectArrays) {
                   this.objectArrays = new Object[this.intArrays.length][];  // Initialize object arrays
                }

                Object[][] target = this.objectArrays;
                int targetSlot = slot;
                // The row count is read with readInt, as in decodeEntry.
                int rowCount = buffer.readInt((byte)-26);
                Object[] objects = new Object[rowCount * entryTypes.length];
                // Read objects for each integer position
                for(int row = 0; row < rowCount; ++row) {
                   for(int column = 0; column < entryTypes.length; ++column) {
                      objects[row * entryTypes.length + column] = TypeLookup.forId(entryTypes[column], (byte)-34).read(buffer, -1951840993);
                   }
                }

                target[targetSlot] = objects;  // Store object array
            }
         }
      }
   }

   // Static method to load and cache a definition by ID (variant B)
   public static DefinitionTable loadDefinitionB(int id) {
      DefinitionTable table = (DefinitionTable)cache.get(id);
      if(null != table) {
         return table;
      } else {
         byte[] data = Archive.getFile(archive, 39, id, 657285170);
         table = new DefinitionTable();
         if(data != null) {
            Buffer buffer = new Buffer(data);
            decodeAll(table, buffer, (byte)-19);
         }

         table.finish((byte)-109);
         Cache.put(cache, table, id);
         return table;
      }
   }

   // Package-private constructor for definition table creation
   DefinitionTable() {
   }

   void prepare() {
   }

   void release() {
   }

   // Static method to load and cache a definition by ID (variant C)
   public static DefinitionTable loadDefinitionC(int id) {
      DefinitionTable table = (DefinitionTable)cache.get(id);
      if(null != table) {
         return table;
      } else {
         byte[] data = Archive.getFile(archive, 39, id, 313389301);
         table = new DefinitionTable();
         if(data != null) {
            Buffer buffer = new Buffer(data);
            decodeAll(table, buffer, (byte)-38);
         }

         table.finish((byte)-45);
         Cache.put(cache, table, id);
         return table;
      }
   }

   // Reads entries until end marker (type 0) with exception handling
   void decodeBlocks(Buffer buffer, byte check) {
      try {
         while(true) {
            int type = Buffer.readUnsignedByte(buffer, (byte)5);  // Read entry type
            if(type == 0) {                    // 0 indicates end of data
               if(check >= 1) {
                  break;
               }

               return;
            }

            // Same loop as decodeAll; exceptions are wrapped with the same tag, so the tag does
            // not tell the two apart.
            decodeEntry(this, buffer, type, 524063323);  // Decode this entry
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ws.ab(" + ')');
      }
   }

   // Returns the object arrays
   public Object[][] getObjectArrays() {
      return this.objectArrays;
   }

   // Static utility method to set a value in the values array of a holder
   public static void setArrayValue(ValueHolder holder, int index, int value) {
      // An index outside values throws ArrayIndexOutOfBoundsException.
      holder.values[index] = value;
   }

   // Static accessor returning the table stored in the owner object
   public static Table getTable(TableOwner owner) {
      return owner.table;
   }

   // Alternative definition entry decoding method
   void decodeEntryAt(Buffer buffer, int type, int check) {
      try {
         if(type == 1) {
            int arrayCount = Buffer.readUnsignedByte(buffer, (byte)5);  // Read array count
            if(this.intArrays == null) {
               if(check <= -500121769) {
                  return;
               }

               this.intArrays = new int[arrayCount][];
            }

            for(int header = Buffer.readUnsignedByte(buffer, (byte)5); header != 255; header = Buffer.readUnsignedByte(buffer, (byte)5)) {
               if(check <= -500121769) {
                  throw new IllegalStateException();
               }

               int slot = header & 127;           // Extract array index (bits 0-6)
               int flag;
               if((header & 128) != 0) {
                  if(check <= -500121769) {
                     throw new IllegalStateException();
                  }

                  flag = 1;                    // Bit 7 set means objects need to be read
               } else {
                  flag = 0;
               }

               int hasObjects = flag;
               int[] entryTypes = new int[Buffer.readUnsignedByte(buffer, (byte)5)];  // Read array with count

               for(int i = 0; i < entryTypes.length; ++i) {
                  if(check <= -500121769) {
                     return;
                  }

                  // Unlike decodeEntry, reads the type ids with readEncodedInt and, below, the row
                  // count with readCount.
                  entryTypes[i] = buffer.readEncodedInt((byte)-2);  // Read individual integer values
               }

               this.intArrays[slot] = entryTypes;        // Store integer array

               if(hasObjects != 0) {
                   // Handle object reading
                   if(check <= -500121769) {
                      return;
                   }

                   if(null == this.objectArrays) {
                      if(check <= -500121769) {
                         throw new IllegalStateException();
                      }

                      this.objectArrays = new Object[this.intArrays.length][];
                   }

                   Object[][] target = this.objectArrays;
                   int targetSlot = slot;
                   int rowCount = buffer.readCount((byte)-45);
                   Object[] objects = new Object[rowCount * entryTypes.length];
                   // Read objects for each integer position
                   for(int row = 0; row < rowCount; ++row) {
                      if(check <= -500121769) {
                         throw new IllegalStateException();
                      }

                      for(int column = 0; column < entryTypes.length; ++column) {
                         objects[row * entryTypes.length + column] = TypeLookup.forId(entryTypes[column], (byte)-29).read(buffer, -2040053689);
                      }
                   }

                   target[targetSlot] = objects;  // Store object array
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ws.ac(" + ')');
      }
   }
}
