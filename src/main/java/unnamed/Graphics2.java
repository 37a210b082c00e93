package unnamed;

import java.util.HashMap;

public class Graphics2 {
   // The sequence a component shows, by component id.
   static final HashMap<Integer, Region> regions = new HashMap<>();

   static Region getRegion(int componentId, byte guard) {
      return regions.get(componentId);
   }
}
