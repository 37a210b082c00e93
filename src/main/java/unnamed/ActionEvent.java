/*
 * Stores the item a script event comes from and the argument array it passes on; neither setter
 * reads its guard value.
 */
package unnamed;

/**
 * The script event a component's change listener fires.
 */
public class ActionEvent extends ScriptEvent {

   void setItem(ChunkHolder item, int guard) {
      this.source = item;
   }

   void setCallback(Object[] args, int guard) {
      this.args = args;
   }
}
