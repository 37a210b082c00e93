package unnamed;

public class StringHash {

    static int hash(String text, int guard) {
        int hash = 0;
        for (int index = 0; index < text.length(); index++) {
            hash = hash * 31 + text.charAt(index);
        }
        return hash;
    }
}
