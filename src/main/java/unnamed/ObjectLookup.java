/*
 * resolve returns the definition it is given, whatever the variant.
 */
package unnamed;

public class ObjectLookup {

   static ObjectDefinition resolve(ObjectDefinition definition, int variant, byte guard) {
      return definition;
   }
}
