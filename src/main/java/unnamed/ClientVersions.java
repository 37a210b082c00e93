/*
 * Holds the current map-square header format as one shared instance, and reset puts format 1 back.
 */
package unnamed;

public class ClientVersions {
   // the map-square header format this client reads
   static ClientVersions current = new ClientVersions(1);
   final int id;

   ClientVersions(int id) {
      this.id = id * 1096406983;
   }

   // A region load starts again from the format this client reads.
   static void reset(int guard) {
      current = new ClientVersions(1);
   }
}
