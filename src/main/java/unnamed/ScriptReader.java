/*
 * readScript decodes raw bytes through ScriptDefinition.decode.
 */
package unnamed;

public class ScriptReader {

   static ScriptDefinition readScript(byte[] data, int guard) {
      return ScriptDefinition.decode(data);
   }
}
