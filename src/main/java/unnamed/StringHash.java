/*
 * Folds a string into a 16-bit hash by multiplying by 31 and adding each character.
 */
package unnamed;

public class StringHash {

    // Sixteen bits, since the saved preferences keep each key as an unsigned short.
    static int hash(String text, int guard) {
        int hash = 0;
        for (int index = 0; index < text.length(); index++) {
            // The + binds before &, so the mask cuts each step to 0..65535: "ab" gives 97, then 97
            // * 31 + 98 = 3105.
            hash = hash * 31 + text.charAt(index) & 65535;
        }
        return hash;
    }
}
