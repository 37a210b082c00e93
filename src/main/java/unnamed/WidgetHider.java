/*
 * hide marks one slot of a component's hidden array, which is made on first use. The key handlers
 * accept every key, and acceptsChar filters characters by mode.
 */
package unnamed;

public class WidgetHider {

   static void hide(ChunkHolder holder, int index, int guard) {
      if(holder.hidden == null) {
         // The array is made once, so later calls keep earlier marks. The index must be 0 to 10.
         holder.hidden = new boolean[11];
      }
      holder.hidden[index] = true;
   }

   int mode;

   // A text field takes every editing key and consumes the keys and characters it gets.
   boolean handlesKey(int key, int guard) {
      return true;
   }

   boolean dispatchKey(int key, byte guard) {
      return true;
   }

   boolean dispatchChar(char ch, int guard) {
      return true;
   }

   // Mode 1 takes digits only.
   static boolean acceptsChar(WidgetHider widget, char ch, byte guard) {
      // Mode 1 accepts '7' and rejects 'a'. Any other mode accepts both.
      return widget.mode != 1 || ch >= '0' && ch <= '9';
   }

   void setMode(int mode, int guard) {
      this.mode = mode;
   }
}
