/*
 * Builds seven shared instances through part, each storing its index 0 to 6 in value. Flags are
 * read through flags.
 */
package unnamed;

public class ObjectDefinition {
   static final ObjectDefinition first = part(0);
   static final ObjectDefinition wall = part(1);
   static final ObjectDefinition third = part(2);
   static final ObjectDefinition fourth = part(3);
   static final ObjectDefinition fifth = part(4);
   static final ObjectDefinition sixth = part(5);
   static final ObjectDefinition seventh = part(6);
   int flags;
   int value;

   static ObjectDefinition part(int value) {
      ObjectDefinition part = new ObjectDefinition();
      // value holds the index multiplied by a constant, not the index itself.
      part.value = value * -302965485;
      return part;
   }

   int flags(int guard) {
      return this.flags;
   }
}
