/*
 * One static slot for a pending script event, null until set.
 */
package unnamed;

public class EventState {
    static ScriptEvent pendingEvent;
}
