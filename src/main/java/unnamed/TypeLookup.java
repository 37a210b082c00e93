/*
 * Finds the ValueType with a given id by searching all the constants.
 */
package unnamed;

public class TypeLookup {

	static ValueType forId(int id, byte check) {
		return (ValueType) DefinitionLoader.findById(ValueType.values(0), id, check);
	}
}
