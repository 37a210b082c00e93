/*
 * A callback that receives each AWT FocusEvent.
 */
package unnamed;

import java.awt.event.FocusEvent;

public interface FocusHandler {
	void onFocusEvent(FocusEvent event);
}
