package unnamed;

public class ObjectDefinitions {
   static final Cache cache = new Cache(64);

   // An id with no definition gets the default view, kept like a loaded one.
   static Context2 get(int id, int guard) {
      Context2 definition = (Context2)cache.get(id);
      if(definition == null) {
         definition = new Context2();
         cache.put(definition, id);
      }
      return definition;
   }

   static Context2 forId(int id, int guard) {
      return get(id, guard);
   }
}
