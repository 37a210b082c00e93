/*
 * AWT threads add key events and clicks to two queues under this object's lock, and they also
 * update the mouse position. cycle runs on the engine thread: it drains the key events into the
 * text handler, rebuilds the menu for the current mouse position while the menu is closed, then
 * drains the clicks. click opens, closes or picks from the menu, and choose turns a slot into a
 * ScriptEvent and dispatches it. drawMenu draws the open menu from the same MenuModel that
 * MenuBuilder fills.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayDeque;

/**
 * The canvas's keyboard, focus and mouse listener. AWT events are queued as VarConditions and
 * clicks, and replayed on the engine thread once a cycle.
 */
public class Listener implements KeyListener, FocusListener, MouseListener, MouseMotionListener {
    /**
     * Menu sizes in pixels: a title bar 19 high and entry rows 15 high. drawMenu and click both
     * use them, so hit tests match what is drawn.
     */
    static final int MENU_HEADER = 19;
    static final int MENU_ROW = 15;
    /**
     * Indexed by the client key codes from keyCode, all below 128; an entry is set on press and
     * cleared on release or when focus is lost.
     */
    final boolean[] keysDown = new boolean[128];
    /**
     * events holds key and focus events; clicks holds {button, x, y}, with button 1 for left and 2
     * for right. Both are touched only under this object's lock.
     */
    final ArrayDeque<VarCondition> events = new ArrayDeque<>();
    final ArrayDeque<int[]> clicks = new ArrayDeque<>();
    final KeyInputHandler handler = new KeyInputHandler();
    /**
     * -1 means the mouse is outside the canvas; cycle then builds no pick menu.
     */
    int mouseX = -1;
    int mouseY = -1;

    void attach(Component canvas) {
        // Without this, AWT would use Tab for focus traversal and keyPressed would never see it.
        canvas.setFocusTraversalKeysEnabled(false);
        canvas.addKeyListener(this);
        canvas.addFocusListener(this);
        canvas.addMouseListener(this);
        canvas.addMouseMotionListener(this);
        canvas.requestFocus();
    }

    /**
     * key must be a client code from 0 to 127, not an AWT code; other values throw.
     */
    boolean isKeyDown(int key, int guard) {
        return keysDown[key];
    }

    // The client's own key codes for the AWT keys the text fields and the game use; -1 for others.
    static int keyCode(int awtCode) {
        switch (awtCode) {
            case KeyEvent.VK_ESCAPE: return 13;
            case KeyEvent.VK_A: return 48;
            case KeyEvent.VK_V: return 65;
            case KeyEvent.VK_X: return 66;
            case KeyEvent.VK_C: return 67;
            case KeyEvent.VK_TAB: return 80;
            case KeyEvent.VK_SHIFT: return 81;
            case KeyEvent.VK_CONTROL: return 82;
            case KeyEvent.VK_SPACE: return 83;
            case KeyEvent.VK_ENTER: return 84;
            case KeyEvent.VK_BACK_SPACE: return 85;
            case KeyEvent.VK_ALT: return 86;
            case KeyEvent.VK_LEFT: return 96;
            case KeyEvent.VK_RIGHT: return 97;
            case KeyEvent.VK_UP: return 98;
            case KeyEvent.VK_DOWN: return 99;
            case KeyEvent.VK_INSERT: return 100;
            case KeyEvent.VK_DELETE: return 101;
            case KeyEvent.VK_HOME: return 102;
            case KeyEvent.VK_END: return 103;
            case KeyEvent.VK_PAGE_UP: return 104;
            case KeyEvent.VK_PAGE_DOWN: return 105;
            default: return -1;
        }
    }

    /**
     * Event types: 1 is key down, 2 is key up, 3 is a typed char, and 4 is focus, with value 1 for
     * gained and 0 for lost.
     */
    synchronized void queue(int type, int value) {
        events.add(new VarCondition(type, value));
    }

    @Override
    public void keyPressed(KeyEvent event) {
        int code = keyCode(event.getKeyCode());
        if (code >= 0) {
            keysDown[code] = true;
            queue(1, code);
        }
        event.consume();
    }

    @Override
    public void keyReleased(KeyEvent event) {
        int code = keyCode(event.getKeyCode());
        if (code >= 0) {
            keysDown[code] = false;
            queue(2, code);
        }
        event.consume();
    }

    @Override
    public void keyTyped(KeyEvent event) {
        char ch = event.getKeyChar();
        // Drops undefined chars, control chars below space and DEL (127), so only printable text
        // reaches the handler.
        if (ch != KeyEvent.CHAR_UNDEFINED && ch >= ' ' && ch != 127) {
            queue(3, ch);
        }
        event.consume();
    }

    @Override
    public void focusGained(FocusEvent event) {
        queue(4, 1);
    }

    @Override
    public void focusLost(FocusEvent event) {
        // Key releases are not seen once focus is gone, so every key is marked up here to keep
        // keys from sticking down.
        java.util.Arrays.fill(keysDown, false);
        queue(4, 0);
    }

    @Override
    public synchronized void mousePressed(MouseEvent event) {
        // A click gives the canvas focus again so that typed keys keep arriving.
        event.getComponent().requestFocusInWindow();
        mouseX = event.getX();
        mouseY = event.getY();
        // Button 3, or a press with meta down, counts as a right click (2); any other button, the
        // middle one included, counts as a left click (1).
        clicks.add(new int[] {event.getButton() == MouseEvent.BUTTON3 || event.isMetaDown() ? 2 : 1, mouseX, mouseY});
    }

    @Override
    public synchronized void mouseMoved(MouseEvent event) {
        mouseX = event.getX();
        mouseY = event.getY();
    }

    @Override
    public void mouseDragged(MouseEvent event) {
        // A drag only moves the pointer; no click is queued for it.
        mouseMoved(event);
    }

    @Override
    public synchronized void mouseExited(MouseEvent event) {
        // Leaving the canvas hides the pointer, so the next cycle adds no pick entries.
        mouseX = -1;
        mouseY = -1;
    }

    @Override
    public void mouseReleased(MouseEvent event) {
    }

    @Override
    public void mouseClicked(MouseEvent event) {
    }

    @Override
    public void mouseEntered(MouseEvent event) {
    }

    // Replays the queued key events into the text field handler, then builds the menu for the
    // mouse position and handles the clicks.
    void cycle() {
        while (true) {
            VarCondition event;
            // Only one event is taken per lock, so AWT can keep queueing while the handler runs.
            synchronized (this) {
                event = events.poll();
            }
            if (event == null) {
                break;
            }
            VarCondition.evaluateAndReset(event, handler, 1088254275);
        }
        MenuModel menu = client.menu;
        int x;
        int y;
        synchronized (this) {
            x = mouseX;
            y = mouseY;
        }
        // A closed menu is rebuilt every cycle: it is cleared, Cancel is added first so it ends up
        // at the bottom, and the entries under the mouse go on top. An open menu keeps its entries
        // until it closes.
        if (!menu.open) {
            menu.count = 0;
            MenuBuilder.addEntry(MenuAction.CANCEL, "", 1006, 0, 0, 0, 0, false, -1, 0);
            if (x >= 0 && client.locationManager != null) {
                ViewState.originX = x * 1302201789;
                ViewState.originY = y * 1530918571;
                InteractionType.buildPickMenu(x, y, (byte) 1);
            }
        }
        // Clicks are handled after the rebuild, so a left click acts on the menu for the latest
        // mouse position, not the position where the button was pressed.
        while (true) {
            int[] click;
            synchronized (this) {
                click = clicks.poll();
            }
            if (click == null) {
                break;
            }
            click(menu, click[0], click[1], click[2]);
        }
    }

    // The open menu: its title, then a row per entry, newest on top; the row under the mouse is
    // yellow.
    void drawMenu() {
        MenuModel menu = client.menu;
        if (!menu.open) {
            return;
        }
        int width = menu.maxWidth * -1856030931;
        int count = menu.count * -1208434705;
        // Draws the outer box in the border colour, then a black title bar set in by one pixel.
        Rasterizer.fillRect(menu.x, menu.y, width, MENU_HEADER + count * MENU_ROW, 0x5d5447);
        Rasterizer.fillRect(menu.x + 1, menu.y + 1, width - 2, MENU_HEADER - 2, 0);
        FontManager.font.drawLine(Fonts.DEFAULT_FONT, menu.x + 3, menu.y + 3, 0x5d5447);
        // Finds the row under the mouse; for example, menu.y 100 and mouseY 140 give (140 - 100 -
        // 19) / 15 = 1. A result past count matches no drawn row.
        int hovered = mouseX >= menu.x && mouseX < menu.x + width && mouseY >= menu.y + MENU_HEADER ? (mouseY - menu.y - MENU_HEADER) / MENU_ROW : -1;
        for (int row = 0; row < count; row++) {
            // Row r shows slot count - 1 - r, so the newest slot is at the top.
            FontManager.font.drawLine(menu.getText(count - 1 - row, 0), menu.x + 3, menu.y + MENU_HEADER + row * MENU_ROW + 1, row == hovered ? 0xffff00 : 0xffffff);
        }
    }

    // A right click opens the menu; a left click picks the entry under it, or the top entry.
    static void click(MenuModel menu, int button, int x, int y) {
        int count = menu.count * -1208434705;
        if (menu.open) {
            // Any click on an open menu closes it; only a click inside an entry row also picks
            // that entry.
            menu.open = false;
            int row = (y - menu.y - MENU_HEADER) / MENU_ROW;
            // The y check matters because division truncates toward zero, so a click a few pixels
            // into the title bar would also give row 0.
            if (x >= menu.x && x < menu.x + menu.maxWidth * -1856030931 && y >= menu.y + MENU_HEADER && row < count) {
                choose(menu, count - 1 - row, x, y);
            }
        } else if (button == 2 && count > 0) {
            // The layout step sets maxWidth first, and the centring below uses it to put the
            // middle of the menu under the pointer.
            ArrayCodec.computeMenuLayout(menu);
            menu.x = x - menu.maxWidth * -1856030931 / 2;
            menu.y = y;
            menu.open = true;
        } else if (button == 1 && count > 0) {
            // A left click while the menu is shut runs the top entry, which is the last one added.
            choose(menu, count - 1, x, y);
        }
    }

    static void choose(MenuModel menu, int slot, int x, int y) {
        ScriptEvent event = new ScriptEvent();
        event.argument1 = menu.param0s[slot] * 1088196725;
        event.argument2 = menu.param1s[slot] * -1747401793;
        event.opcode = menu.actions[slot] * 2055132379;
        event.identifier = menu.identifiers[slot] * -955308647;
        event.itemId = menu.itemIds[slot] * -1641920035;
        event.itemSlot = menu.worldIds[slot] * -1087382201;
        event.option = menu.options[slot];
        event.target = menu.targets[slot];
        // The event is stored in pendingEvent before dispatchAction is called.
        EventState.pendingEvent = event;
        NodeIterator.dispatchAction(x, y, 0);
    }
}
