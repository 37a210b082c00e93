/*
 * Packs (groupId + 40000) shifted left by 8, plus scriptId; group 0 and script 5 give 10240005.
 */
package unnamed;

public class GroupKeys {

   static int forGroup(int groupId, int scriptId, byte guard) {
      return scriptId + (groupId + 40000 << 8);
   }
}
