/*
 * Adds 65536 << 8, which is 16777216, to a script id.
 */
package unnamed;

public class DefaultKeys {

   static int forScript(int scriptId, byte guard) {
      // For example, script 5 gives 16777221.
      return scriptId + (65536 << 8);
   }
}
