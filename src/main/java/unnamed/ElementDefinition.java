/*
 * Defines four fixed element definitions whose ids 0 to 3 equal their shape types. key returns
 * that shared array, which DefinitionLoader.getDefinition scans by id.
 */
package unnamed;

public class ElementDefinition {
   static final ElementDefinition[] VALUES = {new ElementDefinition(0, 0), new ElementDefinition(1, 1), new ElementDefinition(2, 2), new ElementDefinition(3, 3)};
   final int id;
   final int shapeType;

   ElementDefinition(int id, int shapeType) {
      this.id = id;
      this.shapeType = shapeType * -54387087;
   }

   static ElementDefinition[] key(int check) {
      return VALUES;
   }
}
