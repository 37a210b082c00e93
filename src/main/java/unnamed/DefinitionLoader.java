/*
 * Looks up definitions by id in four ways: linear scans of ValueType and ElementDefinition arrays,
 * which throw IllegalStateException naming the id when nothing matches; a map read from a
 * DefinitionKind; a character filter for text fields; and a reader for one kit record from file
 * group 3 of ArchiveIndex.archive.
 */
package unnamed;

public class DefinitionLoader {

   int key;

   /**
    * Returns the first value whose id matches, so a later entry with the same id is never reached.
    */
   static Object findById(ValueType[] values, int id, byte check) {
      for (ValueType value : values) {
         if (value.id == id) {
            return value;
         }
      }

      throw new IllegalStateException("value type " + id);
   }

   static Object getDefinition(ElementDefinition[] values, int id, byte check) {
      for (int index = 0; index < values.length; ++index) {
         if (values[index].id == id) {
            return values[index];
         }
      }

      throw new IllegalStateException("element type " + id);
   }

   // True for the characters a text field can hold (the CP1252 range without control codes).
   static boolean hasDefinition(char ch, int guard) {
      return ch >= ' ' && ch < 127 || ch >= 160 && ch <= 255 || "\u20ac\u201a\u0192\u201e\u2026\u2020\u2021\u02c6\u2030\u0160\u2039\u0152\u017d\u2018\u2019\u201c\u201d\u2022\u2013\u2014\u02dc\u2122\u0161\u203a\u0153\u017e\u0178".indexOf(ch) >= 0;
   }

   /**
    * This is only a map read: it returns null when the kind holds no entry for the id.
    */
   static Object load(DefinitionKind kind, int id, byte guard) {
      return kind.definitions.get(id);
   }

   // a kit record of group 3: slot, body type, hidden flag
   static Record getRecord(int id, int check) {
      // A missing file gives null rather than a record filled with defaults.
      byte[] data = Archive.readFile(ArchiveIndex.archive, 3, id, 0);
      if (data == null) {
         return null;
      }

      // Three unsigned bytes are read in order. The third counts as hidden only when it is exactly
      // 1, so 0, 2 or 255 all read as not hidden.
      Buffer buffer = new Buffer(data);
      Record record = new Record();
      record.slot = Buffer.readUnsignedByte(buffer, (byte)0);
      record.bodyType = Buffer.readUnsignedByte(buffer, (byte)0);
      record.hidden = Buffer.readUnsignedByte(buffer, (byte)0) == 1;
      return record;
   }
}
