/*
 * Keeps one field's text and a selection that runs from anchor to caret. Every change goes through
 * replaceSelection, and every move goes through moveTo, which clamps or collapses the positions
 * and sets ticks back to 0. The key handlers only choose a target position, such as a character,
 * word or line boundary or either end, and then call moveTo or deleteTo; extend decides whether
 * the anchor stays.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;

/**
 * The text and caret of one text field. The selection runs from anchor to caret; keys with shift
 * held extend it.
 */
public class TextEditor {
    final StringBuilder text = new StringBuilder();
    int caret;
    int anchor;
    /**
     * Only setCaret and pasteClipboard check this limit; replaceSelection inserts whatever it is
     * given.
     */
    int maxLength = 80;
    boolean multiLine;
    boolean editable = true;
    boolean focused;
    /**
     * Set back to 0 by edits, moves and focus changes; update adds a fixed step each call.
     */
    int ticks;
    WidgetHider controller;

    String getText() {
        return text.toString();
    }

    static boolean isEditable(TextEditor editor, int guard) {
        return editor.editable;
    }

    static boolean isLocked(TextEditor editor, int guard) {
        return editor.multiLine;
    }

    static void toggleFlag(TextEditor editor, boolean focused, byte guard) {
        editor.focused = focused;
        editor.ticks = 0;
    }

    boolean hasFocus(byte guard) {
        return focused;
    }

    boolean isActive(byte guard) {
        return focused;
    }

    void update() {
        ticks += 1718244061;
    }

    int getLength(byte guard) {
        return text.length();
    }

    // Types one character over the selection; false when the field refuses it.
    boolean setCaret(int ch, int guard) {
        // Refuses a newline in a single-line field and any other character below space, tab
        // included.
        if (ch == '\n' && !multiLine || ch < ' ' && ch != '\n') {
            return false;
        }
        // Counts the text left once the selection is gone: 80 characters with 3 selected leaves
        // 77, so one more fits under 80.
        if (text.length() - selectionLength() >= maxLength) {
            return false;
        }
        replaceSelection(String.valueOf((char) ch));
        return true;
    }

    int selectionLength() {
        return Math.abs(caret - anchor);
    }

    void replaceSelection(String value) {
        // Works whichever end the caret is on: abcdef with anchor 4 and caret 1 becomes aXef, with
        // both positions at 2.
        int start = Math.min(caret, anchor);
        text.replace(start, Math.max(caret, anchor), value);
        caret = anchor = start + value.length();
        ticks = 0;
    }

    void moveTo(int position, boolean extend) {
        // Clamps to 0..length, so a move past either end stops there; without extend the selection
        // collapses to the caret.
        caret = Math.max(0, Math.min(text.length(), position));
        if (!extend) {
            anchor = caret;
        }
        ticks = 0;
    }

    void deleteTo(int position) {
        // With no selection the range runs from the caret to the clamped position; with a
        // selection the position is ignored and only the selection is deleted.
        if (caret == anchor) {
            anchor = Math.max(0, Math.min(text.length(), position));
        }
        replaceSelection("");
    }

    int wordLeft() {
        int position = caret;
        // Skips separators first, then the word: in foo bar, caret 7 gives 4, and caret 4 gives 0.
        while (position > 0 && !Character.isLetterOrDigit(text.charAt(position - 1))) {
            position--;
        }
        while (position > 0 && Character.isLetterOrDigit(text.charAt(position - 1))) {
            position--;
        }
        return position;
    }

    int wordRight() {
        int position = caret;
        while (position < text.length() && !Character.isLetterOrDigit(text.charAt(position))) {
            position++;
        }
        while (position < text.length() && Character.isLetterOrDigit(text.charAt(position))) {
            position++;
        }
        return position;
    }

    int lineStart() {
        // At caret 0 the search starts at -1 and finds nothing, which gives 0; in ab\ncd with
        // caret 4 it finds the newline at 2 and gives 3.
        return text.lastIndexOf("\n", caret - 1) + 1;
    }

    int lineEnd() {
        int end = text.indexOf("\n", caret);
        return end < 0 ? text.length() : end;
    }

    // Moves to the same column of the line above (-1) or below (1).
    void moveLine(int direction, boolean extend) {
        int column = caret - lineStart();
        int start;
        if (direction < 0) {
            if (lineStart() == 0) {
                moveTo(0, extend);
                return;
            }
            // The - 2 steps over the newline that ends the line above. In ab\ncd with caret 4
            // (column 1), start is 0, the column is clamped to that line's end at 2, and the caret
            // lands on 1.
            start = text.lastIndexOf("\n", lineStart() - 2) + 1;
        } else {
            if (lineEnd() == text.length()) {
                moveTo(text.length(), extend);
                return;
            }
            start = lineEnd() + 1;
        }
        int end = text.indexOf("\n", start);
        moveTo(Math.min(start + column, end < 0 ? text.length() : end), extend);
    }

    void insertDigit(int guard) {
        // Selects the whole text with the caret at the end, and leaves ticks as they are.
        anchor = 0;
        caret = text.length();
    }

    void pasteClipboard(Clipboard clipboard, byte guard) {
        try {
            // Any failure, such as the clipboard holding no string, is caught and leaves the text
            // unchanged.
            String value = (String) clipboard.getData(DataFlavor.stringFlavor);
            StringBuilder accepted = new StringBuilder();
            for (int index = 0; index < value.length(); index++) {
                char ch = value.charAt(index);
                // Each character is weighed against the room left after the selection goes, so a
                // long paste is cut off at maxLength instead of being refused.
                if ((ch >= ' ' || ch == '\n' && multiLine) && text.length() - selectionLength() + accepted.length() < maxLength) {
                    accepted.append(ch);
                }
            }
            replaceSelection(accepted.toString());
        } catch (Exception e) {
        }
    }

    void copyClipboard(Clipboard clipboard, byte guard) {
        if (caret != anchor) {
            clipboard.setContents(new StringSelection(text.substring(Math.min(caret, anchor), Math.max(caret, anchor))), null);
        }
    }

    /**
     * Copies the selection, then removes it; with no selection nothing is copied and the text
     * stays unchanged.
     */
    void pasteAlt(Clipboard clipboard, int guard) {
        copyClipboard(clipboard, (byte) 0);
        replaceSelection("");
    }

    void selectAll(int guard) {
        // Deletes back to the start of the word, or only the selection when there is one.
        deleteTo(wordLeft());
    }

    void deselectAll(int guard) {
        // Deletes one character back; at position 0 the clamp leaves nothing to delete.
        deleteTo(caret - 1);
    }

    void deleteForward(int guard) {
        // Deletes forward to the end of the word, or only the selection.
        deleteTo(wordRight());
    }

    void clearSelection(int guard) {
        // Deletes one character forward, clamped at the end.
        deleteTo(caret + 1);
    }

    void moveLeft(boolean extend, int guard) {
        moveTo(caret - 1, extend);
    }

    void moveRight(boolean extend, int guard) {
        moveTo(caret + 1, extend);
    }

    static void extendSelection(TextEditor editor, boolean extend, int guard) {
        // Moves to the start of the word on the left.
        editor.moveTo(editor.wordLeft(), extend);
    }

    static void jumpWordLeft(TextEditor editor, boolean extend, byte guard) {
        // Moves to the end of the word on the right.
        editor.moveTo(editor.wordRight(), extend);
    }

    static void jumpWordRight(TextEditor editor, boolean extend, int guard) {
        // Moves up one line, keeping the column.
        editor.moveLine(-1, extend);
    }

    void deleteBack(boolean extend, int guard) {
        // Moves down one line, keeping the column.
        moveLine(1, extend);
    }

    void moveHome(int guard) {
        moveTo(0, false);
    }

    void moveEnd(byte guard) {
        moveTo(text.length(), false);
    }

    void moveUp(boolean extend, int guard) {
        moveTo(lineStart(), extend);
    }

    void breakLine(boolean extend, short guard) {
        moveTo(lineEnd(), extend);
    }

    static void moveUpExtended(TextEditor editor, boolean extend, int guard) {
        editor.moveTo(0, extend);
    }

    void moveDown(boolean extend, int guard) {
        moveTo(text.length(), extend);
    }

    void indent(boolean extend, int guard) {
        moveTo(0, extend);
    }

    static void replaceAll(TextEditor editor, boolean extend, int guard) {
        editor.moveTo(0, extend);
    }

    void outdent(boolean extend, int guard) {
        moveTo(text.length(), extend);
    }

    static void swapLines(TextEditor editor, boolean extend, int guard) {
        editor.moveTo(editor.text.length(), extend);
    }
}
