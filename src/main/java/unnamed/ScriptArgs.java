/*
 * getScript passes the key and script id straight to ScriptDefinition.loadScript.
 */
package unnamed;

public class ScriptArgs {

   // A script filed under a composite key is a group named by that key.
   static ScriptDefinition getScript(int key, int scriptId, byte guard) {
      return ScriptDefinition.loadScript(key, scriptId);
   }
}
