/*
 * A node holding a position, a scene, separate npc and player tables, and an ambient sound
 * registry. getAmbientSounds returns that same registry instance each time.
 */
package unnamed;

// What the audio, input and script files call a world view: Actor extends it.
public class EntityList extends Node {
   int x;
   int y;
   final Scene scene = new Scene();
   final NodeTable npcs = new NodeTable();
   final NodeTable players = new NodeTable();
   final SoundRegistry ambientSounds = new SoundRegistry();

   SoundRegistry getAmbientSounds(int check) {
      return this.ambientSounds;
   }
}
