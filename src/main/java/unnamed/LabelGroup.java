/*
 * Holds the index-to-string map that LabelDecoder.decode reads; until something sets it, the map
 * is null.
 */
package unnamed;

import java.util.Map;

/**
 * String parameters by index.
 */
public class LabelGroup {

	Map<Integer, String> source;
}
