/*
 * Looks up a component by packed id, always asking for the component itself, that is child -1.
 */
package unnamed;

public class ComponentFinder {

   static ChunkHolder find(ComponentTypes types, int id, int guard) {
      return types.lookup(id, -1, guard);
   }
}
