package unnamed;

public class Entry {

    // The text field's script events go the way the component listeners' events go.
    static void dispatch(Object type, EventPayload payload) {
        CacheEntry.dispatch(type, payload);
    }
}
