/*
 * Holds a shared archive and a 64-entry cache. decode keeps the buffer's backing array as it is,
 * and finish does nothing.
 */
package unnamed;

public class ArchiveEntry {
   static Archive ARCHIVE_ID;
   static Cache cache = new Cache(64);
   byte[] data;

   void decode(Buffer buffer, int guard) {
      this.data = buffer.array;
   }

   void finish(int guard) {
   }
}
