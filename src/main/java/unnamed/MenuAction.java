/*
 * Fixed menu option labels; MenuBuilder copies text into the menu's options array, so the label is
 * the text the menu shows.
 */
package unnamed;

public class MenuAction {
    static final MenuAction OPTION_A = new MenuAction("Walk here");
    static final MenuAction OPTION_B = new MenuAction("Face");
    static final MenuAction CANCEL = new MenuAction("Cancel");

    final String text;

    MenuAction(String text) {
        this.text = text;
    }
}
