/*
 * Receives AWT focus events through handleFocus.
 */
package unnamed;

import java.awt.event.FocusEvent;

public interface FocusComponent {
	void handleFocus(FocusEvent event);
}
