/*
 * Holds a definition id and a clone of a buffer's backing array, with static fields for an
 * archive, a count and a table of definitions.
 */
package unnamed;

public class ConfigDefinition {
    static Archive archive;
    static int count;
    static ConfigDefinition[] definitions;
    final int id;
    byte[] data;

    ConfigDefinition(int id) {
        this.id = id;
    }

    void decode(Buffer buffer, byte guard) {
        // Clones the whole backing array, whatever the buffer's offset is.
        data = buffer.array.clone();
    }

    void postDecode(int guard) {
    }
}
