/*
 * Tracks open interfaces by interface id and creates a component holder for a packed id on its
 * first lookup. A lookup succeeds only after openInterface has registered the interface found in
 * the id's high 16 bits.
 */
package unnamed;

import java.util.HashMap;

/**
 * The components of the open interfaces, by packed id (interface id << 16 | index).
 */
public class ComponentTypes {
   static final ComponentTypes components = new ComponentTypes();
   final HashMap<Integer, WidgetNodeData> open = new HashMap<>();
   final HashMap<Integer, ChunkHolder> byId = new HashMap<>();

   WidgetNodeData openInterface(int interfaceId, int modalMode) {
      WidgetNodeData node = new WidgetNodeData();
      node.widgetId = interfaceId * 1581580311;
      node.modalMode = modalMode * -1172913251;
      // Opening the same interface id again replaces the earlier node. Holders already made under
      // that id stay in byId.
      this.open.put(interfaceId, node);
      return node;
   }

   // A component of an open interface is made on first use; child -1 names the component itself.
   ChunkHolder lookup(int id, int child, int guard) {
      // Example: id 0x00050003 checks for interface 5. Any child value other than -1 returns null.
      if(child != -1 || !this.open.containsKey(id >>> 16)) {
         return null;
      }
      ChunkHolder holder = this.byId.get(id);
      if(holder == null) {
         holder = new ChunkHolder(id);
         this.byId.put(id, holder);
      }
      return holder;
   }

   Object validate(int id, int child, int guard) {
      return this.lookup(id, child, guard);
   }
}
