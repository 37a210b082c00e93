/*
 * Holds one shared DefinitionKind whose map stores definitions by integer id. kindOf returns that
 * same instance whatever argument it is given.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class DefinitionKind {
    static final DefinitionKind KEY_CODES = new DefinitionKind();
    final Map<Integer, Object> definitions = new HashMap<>();

    static DefinitionKind kindOf(int guard) {
        return KEY_CODES;
    }
}
