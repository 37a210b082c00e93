/*
 * Builds the opening of a colour tag from an RGB int written in lowercase hex.
 */
package unnamed;

public class ColorTags {

    static String tag(int rgb, int guard) {
        // Leading zeros are dropped: 0xff0000 gives "<col=ff0000>", but 0x00ff00 gives
        // "<col=ff00>".
        return "<col=" + Integer.toHexString(rgb) + ">";
    }
}
