/*
 * An ActionEvent whose setHolder and setPayload pass straight through to the inherited setItem and
 * setCallback.
 */
package unnamed;

public class EventPayload extends ActionEvent {

    void setHolder(ChunkHolder holder, int guard) {
        setItem(holder, guard);
    }

    void setPayload(Object[] args, int guard) {
        setCallback(args, guard);
    }
}
