/*
 * Holds one shared DEFAULT instance; the class itself carries no state.
 */
package unnamed;

public class DefinitionValue {
    static final DefinitionValue DEFAULT = new DefinitionValue();
}
