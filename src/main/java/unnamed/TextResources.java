/*
 * Holds one fixed string constant.
 */
package unnamed;

public class TextResources
{
	static final String lineSuffix = "";
}
