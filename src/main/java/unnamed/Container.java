/*
 * Holds a mutable list of items of any type, which is empty when constructed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Container {
	final List<Object> items = new ArrayList<>();
}
