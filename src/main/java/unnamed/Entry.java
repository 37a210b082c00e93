/*
 * Forwards an event to CacheEntry.dispatch only when the payload carries an argument array;
 * otherwise the event is dropped.
 */
package unnamed;

public class Entry {

    // The text field's script events go the way the component listeners' events go; a field with
    // no script (-1) has none to queue.
    static void dispatch(Object type, EventPayload payload) {
        if (payload.args != null) {
            CacheEntry.dispatch(type, payload);
        }
    }
}
