/*
 * Wraps one HashMap from object keys to object values.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ResourceIndex {
	final Map<Object, Object> map = new HashMap<>();
}
