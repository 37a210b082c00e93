/*
 * Holds one untyped HashMap, created empty.
 */
package unnamed;

import java.util.HashMap;

public class ValueTable {
	final HashMap values = new HashMap();
}
