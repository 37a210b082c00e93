/*
 * Wraps an int id; the one shared instance, current, is built from the argument 1.
 */
package unnamed;

public class ServerVersions {
   // the terrain block format this client reads
   static ServerVersions current = new ServerVersions(1);
   final int id;

   ServerVersions(int id) {
      this.id = id * -1914645129;
   }
}
