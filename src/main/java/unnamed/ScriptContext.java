/*
 * Keeps a session map that release empties; refresh changes nothing.
 */
package unnamed;

import java.util.HashMap;

public class ScriptContext {
   final HashMap sessionMap = new HashMap();

   void refresh(int guard) {
   }

   void release() {
      this.sessionMap.clear();
   }
}
