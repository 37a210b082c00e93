/*
 * Looks definitions up by id through a Cache created with 64, which sits in front of group 10 of
 * the archive.
 */
package unnamed;

public class ObjectDefinitions {
   static final Cache cache = new Cache(64);
   static Archive archive;

   // An item's definition is file id of the config archive's group 10, decoded once; an id with no
   // file gets the default view, kept like a loaded one.
   static Context2 get(int id, int guard) {
      Context2 definition = (Context2)cache.get(id);
      // Only a cache miss reads the archive. The new definition is cached even when no bytes
      // exist, so a missing id is read from the archive only once.
      if(definition == null) {
         definition = new Context2();
         byte[] bytes = Archive.readFile(archive, 10, id, 0);
         if(bytes != null) {
            Context2.decode(definition, new Buffer(bytes));
         }
         cache.put(definition, id);
      }
      return definition;
   }

   static Context2 forId(int id, int guard) {
      return get(id, guard);
   }
}
