/*
 * Holds one fixed label, Use.
 */
package unnamed;

public class TextConstants {
    static final String defaultText = "Use";
}
