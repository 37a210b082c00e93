/*
 * Routes key presses, key releases and typed characters to one active editing session, the
 * ChunkHolder in session, whose widget and TextEditor receive the input. Press handlers record
 * keys 81 and 82 in ctrlDown and altDown, or run dispatchCommand to apply an editor action, and
 * then forward the key to widget.dispatchKey. Release handlers clear those flags, and character
 * handlers forward a character only after the definition, editor and widget checks pass. The
 * attach methods must run before input does anything: with no session every handler returns false.
 * The attach methods end any previous session first, and the closing methods clear session before
 * they send their focus event and turn the editor flag off.
 */
package unnamed;

public class KeyInputHandler implements ValueTester {

    /**
     * Set true by a key 81 press in the press handlers and false by key 81 in the release
     * handlers; dispatchCommand passes it as the boolean argument of most editor calls and reads
     * it in case 84.
     */
    boolean ctrlDown;
    /**
     * Set and cleared by key 82 in the same handlers as ctrlDown; dispatchCommand reads it to
     * choose one of the two actions bound to each key.
     */
    boolean altDown;
    /**
     * The one holder that receives input; null means no session, and every input handler then
     * returns false. It is replaced only by the attach methods and cleared by the closing methods,
     * which null it before dispatching their event, so any handler reached during that dispatch
     * already sees no session.
     */
    ChunkHolder session = null;
    static EntryCollection sharedState;
    public static final int BUFFER_SIZE = 8192;

    public ChunkHolder getSession() {
        return session;
    }

    /**
     * Returns the same field as getSession; the int argument is never read.
     */
    public ChunkHolder getSessionFor(int dummy) {
        try {
            return session;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kf.ax(" + ')');
        }
    }

    /**
     * Ends the current session and does nothing when none is active. The binding and holder are
     * captured, session is cleared, and if the editor has focus and the binding has a
     * focusPayload, an event of eventType(27) carrying the old holder and that payload is
     * dispatched. The editor flag is then toggled off. dismissSession, detachSession,
     * cancelSession, finishSession and resetSession run the same sequence and differ in the
     * eventType argument.
     */
    public void closeSession() {
        if (null == session) {
            return;
        }
        // The binding is read from the holder while session still refers to it, because session is
        // cleared on the next steps.
        SessionBinding binding = session.getBinding((byte) 63);
        ChunkHolder current = session;
        // Cleared before the null-binding check, so a holder without a binding is still dropped,
        // just without an event or flag change.
        session = null;
        if (binding == null) {
            return;
        }
        // The event is sent only when the editor still has focus; an unfocused editor, or a
        // binding with no focusPayload, skips straight to the flag toggle.
        if (binding.editor.hasFocus((byte) 73) && binding.focusPayload != null) {
            EventPayload payload = new EventPayload();
            payload.setHolder(current, 751684833);
            payload.setPayload(binding.focusPayload, -657340085);
            Entry.dispatch(ByteJsonReader.eventType((byte) 27), payload);
        }
        TextEditor.toggleFlag(binding.editor, false, (byte) -121);
    }

    /**
     * Same end-of-session sequence as closeSession, dispatching eventType(25) instead.
     */
    public void dismissSession() {
        if (null == session) {
            return;
        }
        SessionBinding binding = session.getBinding((byte) 115);
        ChunkHolder current = session;
        session = null;
        if (binding == null) {
            return;
        }
        if (binding.editor.hasFocus((byte) 44) && binding.focusPayload != null) {
            EventPayload payload = new EventPayload();
            payload.setHolder(current, 751684833);
            payload.setPayload(binding.focusPayload, -1613642511);
            Entry.dispatch(ByteJsonReader.eventType((byte) 25), payload);
        }
        TextEditor.toggleFlag(binding.editor, false, (byte) -61);
    }

    /**
     * Press handler. With no session or no widget it returns false. When widget.handlesKey accepts
     * the key, key 81 sets ctrlDown, key 82 sets altDown, and any other key runs dispatchCommand,
     * marking the session with markClientFlag(session, 2) if a command matched. When highPriority
     * equals 0x4000, each branch that holds a check throws IllegalStateException instead; only a
     * key the widget does not handle bypasses every check.
     */
    @Override
    public boolean matchShort(int key, short highPriority) {
        try {
            if (null == session) {
                if (highPriority == (short) 0x4000) {
                    throw new IllegalStateException();
                }
                return false;
            } else {
                WidgetHider widget = session.getWidget((byte) -61);
                if (widget == null) {
                    if (highPriority == (short) 0x4000) {
                        throw new IllegalStateException();
                    }
                    return false;
                } else {
                    // handlesKey gates only the modifier tracking and command run;
                    // widget.dispatchKey below is called either way, and its result is what this
                    // method returns.
                    if (widget.handlesKey(key, -334351263)) {
                        if (highPriority == (short) 0x4000) {
                            throw new IllegalStateException();
                        }
                        switch (key) {
                            case 81:
                                ctrlDown = true;
                                break;
                            case 82:
                                altDown = true;
                                break;
                            default:
                                // Example: key 85 with altDown false runs deselectAll,
                                // dispatchCommand returns true, and the session is marked before
                                // the key is forwarded.
                                if (dispatchCommand(key, -1545243217)) {
                                    if (highPriority == (short) 0x4000) {
                                        throw new IllegalStateException();
                                    }
                                    RenderUtil.markClientFlag(session, (byte) 2);
                                }
                                break;
                        }
                    }
                    return widget.dispatchKey(key, (byte) -95);
                }
            }
        } catch (RuntimeException e) {
            // Every RuntimeException, including the IllegalStateException above, is rethrown
            // through ErrorWrapper.wrap with the fixed text "kf.al()".
            throw ErrorWrapper.wrap(e, "kf.al(" + ')');
        }
    }

    /**
     * Release handler: key 81 clears ctrlDown, key 82 clears altDown, and every key returns false,
     * so a release is never reported as handled. The second argument is never read.
     */
    @Override
    public boolean matchIntPair(int key, int ignored) {
        try {
            switch (key) {
                case 81:
                    ctrlDown = false;
                    return false;
                case 82:
                    altDown = false;
                    return false;
                default:
                    return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kf.ab(" + ')');
        }
    }

    /**
     * Character handler. The character is forwarded only when a session exists,
     * DefinitionLoader.hasDefinition accepts it, the session has an editor that is editable, and a
     * widget exists. When lowPriority is zero or negative, the branches that hold a check throw
     * IllegalStateException instead of returning. A null editor returns false at the end without
     * any check.
     */
    @Override
    public boolean matchChar(char ch, byte lowPriority) {
        try {
            if (session == null) {
                if (lowPriority <= (byte) 0) {
                    throw new IllegalStateException();
                }
                return false;
            } else if (!DefinitionLoader.hasDefinition(ch, -2043355640)) {
                if (lowPriority <= (byte) 0) {
                    throw new IllegalStateException();
                }
                return false;
            } else {
                TextEditor editor = ChunkHolder.editorFor(session, 1592884050);
                if (editor != null) {
                    if (TextEditor.isEditable(editor, -2141669954)) {
                        WidgetHider widget = session.getWidget((byte) -40);
                        if (null == widget) {
                            if (lowPriority <= (byte) 0) {
                                throw new IllegalStateException();
                            }
                            return false;
                        } else {
                            // Because of the short-circuit &&, setCaret runs only for a character
                            // the widget accepts, and the session is marked only when both return
                            // true.
                            if (WidgetHider.acceptsChar(widget, ch, (byte) 88) && editor.setCaret(ch, -1223245402)) {
                                if (lowPriority <= (byte) 0) {
                                    throw new IllegalStateException();
                                }
                                RenderUtil.markClientFlag(session, (byte) 2);
                            }
                            // The character reaches widget.dispatchChar even when setCaret refused
                            // it, and that call decides the return value.
                            return widget.dispatchChar(ch, -803839082);
                        }
                    } else {
                        if (lowPriority <= (byte) 0) {
                            throw new IllegalStateException();
                        }
                    }
                }
                // Reached only when the editor is null or not editable.
                return false;
            }
        } catch (RuntimeException e) {
            // Wrapped with "kf.ac()", the same text findCodeEntry uses, so a wrapped message alone
            // does not tell these two methods apart.
            throw ErrorWrapper.wrap(e, "kf.ac(" + ')');
        }
    }

    /**
     * Both modifiers start released; session starts null from its field initializer.
     */
    public KeyInputHandler() {
        altDown = false;
        ctrlDown = false;
    }

    /**
     * Returns false for any argument and touches no state.
     */
    @Override
    public boolean matchBool(boolean active, int dummy) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kf.av(" + ')');
        }
    }

    /**
     * Same press flow as matchShort without the check argument: modifiers or dispatchCommand only
     * for keys the widget handles, then widget.dispatchKey decides the result.
     */
    @Override
    public boolean matchIntValue(int key) {
        if (null == session) {
            return false;
        } else {
            WidgetHider widget = session.getWidget((byte) -82);
            if (widget == null) {
                return false;
            } else {
                if (widget.handlesKey(key, -1526222957)) {
                    switch (key) {
                        case 81:
                            ctrlDown = true;
                            break;
                        case 82:
                            altDown = true;
                            break;
                        default:
                            if (dispatchCommand(key, -1545243217)) {
                                RenderUtil.markClientFlag(session, (byte) 2);
                            }
                            break;
                    }
                }
                return widget.dispatchKey(key, (byte) -15);
            }
        }
    }

    /**
     * Loads the DefinitionValue for keyCode of the kind DefinitionKind.kindOf(838445657). A null
     * load is replaced with DefinitionValue.DEFAULT when sentinel is -710112431; any other
     * sentinel makes a null load throw IllegalStateException. A loaded object of another type
     * fails the cast with ClassCastException, which is wrapped by the catch below like any
     * RuntimeException.
     */
    static DefinitionValue findCodeEntry(int keyCode, int sentinel) {
        try {
            DefinitionValue definition = (DefinitionValue) DefinitionLoader.load(DefinitionKind.kindOf(838445657), keyCode, (byte) -114);
            if (definition == null) {
                if (sentinel != -710112431) {
                    throw new IllegalStateException();
                }
                definition = DefinitionValue.DEFAULT;
            }
            return definition;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kf.ac(" + ')');
        }
    }

    /**
     * int multiplication wraps on overflow: maxYOffset 1 gives -385375133, while maxYOffset 6 gives
     * -2312250798, which wraps to 1982716498.
     */
    public static int getKeyIndex(WorldMapArea area) {
        // Depends only on maxYOffset; a zero offset gives zero.
        return -385375133 * area.maxYOffset;
    }

    /**
     * Returns false for any argument and touches no state.
     */
    @Override
    public boolean matchBoolK(boolean enabled) {
        return false;
    }

    /**
     * Same release logic as matchIntPair: keys 81 and 82 clear their flags and the result is false
     * for every key.
     */
    @Override
    public boolean matchIntJ(int key) {
        switch (key) {
            case 81:
                ctrlDown = false;
                return false;
            case 82:
                altDown = false;
                return false;
            default:
                return false;
        }
    }

    /**
     * Same release logic as matchIntPair; the result is false for every key.
     */
    @Override
    public boolean matchInt(int key) {
        switch (key) {
            case 81:
                ctrlDown = false;
                return false;
            case 82:
                altDown = false;
                return false;
            default:
                return false;
        }
    }

    /**
     * Same release logic as matchIntPair; the result is false for every key.
     */
    @Override
    public boolean matchIntId(int key) {
        switch (key) {
            case 81:
                ctrlDown = false;
                return false;
            case 82:
                altDown = false;
                return false;
            default:
                return false;
        }
    }

    /**
     * Same character flow as matchChar without the check argument. A null editor and a
     * non-editable editor both return false here.
     */
    @Override
    public boolean matchCharI(char ch) {
        if (session == null) {
            return false;
        } else if (!DefinitionLoader.hasDefinition(ch, 2091243584)) {
            return false;
        } else {
            TextEditor editor = ChunkHolder.editorFor(session, 1636119165);
            if (editor != null && TextEditor.isEditable(editor, -1895895226)) {
                WidgetHider widget = session.getWidget((byte) -90);
                if (null == widget) {
                    return false;
                } else {
                    if (WidgetHider.acceptsChar(widget, ch, (byte) 47) && editor.setCaret(ch, 381967842)) {
                        RenderUtil.markClientFlag(session, (byte) 2);
                    }
                    return widget.dispatchChar(ch, -387893398);
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Identical character flow to matchCharI; only the constant arguments passed to the callees
     * differ.
     */
    @Override
    public boolean matchCharG(char ch) {
        if (session == null) {
            return false;
        } else if (!DefinitionLoader.hasDefinition(ch, -1253436804)) {
            return false;
        } else {
            TextEditor editor = ChunkHolder.editorFor(session, 1466780456);
            if (editor != null && TextEditor.isEditable(editor, -1586551011)) {
                WidgetHider widget = session.getWidget((byte) -111);
                if (null == widget) {
                    return false;
                } else {
                    if (WidgetHider.acceptsChar(widget, ch, (byte) 89) && editor.setCaret(ch, -1561711725)) {
                        RenderUtil.markClientFlag(session, (byte) 2);
                    }
                    return widget.dispatchChar(ch, -915188451);
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Identical character flow to matchCharI; only the constant arguments passed to the callees
     * differ.
     */
    @Override
    public boolean matchCharY(char ch) {
        if (session == null) {
            return false;
        } else if (!DefinitionLoader.hasDefinition(ch, 1179771591)) {
            return false;
        } else {
            TextEditor editor = ChunkHolder.editorFor(session, 2006510868);
            if (editor != null && TextEditor.isEditable(editor, 556987822)) {
                WidgetHider widget = session.getWidget((byte) -25);
                if (null == widget) {
                    return false;
                } else {
                    if (WidgetHider.acceptsChar(widget, ch, (byte) 55) && editor.setCaret(ch, -622953697)) {
                        RenderUtil.markClientFlag(session, (byte) 2);
                    }
                    return widget.dispatchChar(ch, 571579074);
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Identical character flow to matchCharI; only the constant arguments passed to the callees
     * differ.
     */
    @Override
    public boolean matchCharA(char ch) {
        if (session == null) {
            return false;
        } else if (!DefinitionLoader.hasDefinition(ch, -1251748712)) {
            return false;
        } else {
            TextEditor editor = ChunkHolder.editorFor(session, 2065815554);
            if (editor != null && TextEditor.isEditable(editor, -2052470958)) {
                WidgetHider widget = session.getWidget((byte) -98);
                if (null == widget) {
                    return false;
                } else {
                    if (WidgetHider.acceptsChar(widget, ch, (byte) 62) && editor.setCaret(ch, -1969812397)) {
                        RenderUtil.markClientFlag(session, (byte) 2);
                    }
                    return widget.dispatchChar(ch, 274231052);
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Same press flow as matchIntValue: modifiers or commands for keys the widget handles, then
     * widget.dispatchKey decides the result.
     */
    @Override
    public boolean matchIntAlt(int key) {
        if (null == session) {
            return false;
        } else {
            WidgetHider widget = session.getWidget((byte) -3);
            if (widget == null) {
                return false;
            } else {
                if (widget.handlesKey(key, 1653660977)) {
                    switch (key) {
                        case 81:
                            ctrlDown = true;
                            break;
                        case 82:
                            altDown = true;
                            break;
                        default:
                            if (dispatchCommand(key, -1545243217)) {
                                RenderUtil.markClientFlag(session, (byte) 2);
                            }
                            break;
                    }
                }
                return widget.dispatchKey(key, (byte) -31);
            }
        }
    }

    /**
     * Returns false for any argument and touches no state.
     */
    @Override
    public boolean matchBoolR(boolean enabled) {
        return false;
    }

    /**
     * Returns false for any argument and touches no state.
     */
    @Override
    public boolean matchBoolT(boolean enabled) {
        return false;
    }

    // Runs the editing action bound to the key; altDown picks the alternate action of each pair.
    boolean dispatchCommand(int key, int ignored) {
        try {
            // The second argument is compared with -1545243217 throughout, and every caller in
            // this class passes that value; any other value throws IllegalStateException when a
            // check is reached.
            if (session == null) {
                if (ignored != -1545243217) {
                    throw new IllegalStateException();
                }
                return false;
            } else {
                TextEditor editor = ChunkHolder.editorFor(session, 1334857281);
                if (editor != null) {
                    if (ignored != -1545243217) {
                        throw new IllegalStateException();
                    }
                    // Each listed key returns true once the editor is editable, even when the
                    // action depends on altDown and altDown is false, so the caller still marks
                    // the session. Example: key 65 with altDown false edits nothing but returns
                    // true.
                    if (TextEditor.isEditable(editor, -210539903)) {
                        switch (key) {
                            case 13:
                                // Ends the session through resetSession, which clears session and
                                // sends its end event if the editor has focus.
                                resetSession((byte) 0);
                                return true;
                            case 48:
                                if (altDown) {
                                    if (ignored != -1545243217) {
                                        throw new IllegalStateException();
                                    }
                                    editor.insertDigit(1752759867);
                                }
                                return true;
                            case 65:
                                if (altDown) {
                                    if (ignored != -1545243217) {
                                        throw new IllegalStateException();
                                    }
                                    editor.pasteClipboard(SessionState.getClipboard((byte) -30), (byte) -8);
                                }
                                return true;
                            case 66:
                                if (altDown) {
                                    editor.pasteAlt(SessionState.getClipboard((byte) -24), -1660040033);
                                }
                                return true;
                            case 67:
                                if (altDown) {
                                    if (ignored != -1545243217) {
                                        throw new IllegalStateException();
                                    }
                                    editor.copyClipboard(SessionState.getClipboard((byte) -76), (byte) 108);
                                }
                                return true;
                            case 84:
                                // Three outcomes: an empty editor gets setCaret(10); a non-empty
                                // editor with ctrlDown set and isLocked true also gets
                                // setCaret(10); otherwise the binding's fallback payload is
                                // dispatched and the session ends. Example: length 5 with ctrlDown
                                // false takes the last branch.
                                if (editor.getLength((byte) 104) == 0) {
                                    editor.setCaret(10, -491132592);
                                } else if (ctrlDown && TextEditor.isLocked(editor, -923342161)) {
                                    if (ignored != -1545243217) {
                                        throw new IllegalStateException();
                                    }
                                    editor.setCaret(10, -38282133);
                                } else {
                                    SessionBinding binding = session.getBinding((byte) 73);
                                    EventPayload payload = new EventPayload();
                                    // The payload takes the holder before resetSession clears the
                                    // field, so the event still carries the session that is
                                    // ending.
                                    payload.setHolder(session, 751684833);
                                    payload.setPayload(binding.fallback, -4986144);
                                    Entry.dispatch(ByteJsonReader.eventType((byte) -49), payload);
                                    resetSession((byte) 0);
                                }
                                return true;
                            case 85:
                                // Unlike most cases, both branches act: altDown selects all,
                                // otherwise the selection is removed.
                                if (altDown) {
                                    editor.selectAll(2019478119);
                                } else {
                                    editor.deselectAll(203750089);
                                }
                                return true;
                            case 96:
                                // From here on ctrlDown is passed through to the editor call as
                                // its boolean argument, and altDown chooses which of the two calls
                                // runs.
                                if (altDown) {
                                    if (ignored != -1545243217) {
                                        throw new IllegalStateException();
                                    }
                                    TextEditor.extendSelection(editor, ctrlDown, -81418096);
                                } else {
                                    editor.moveLeft(ctrlDown, -341512513);
                                }
                                return true;
                            case 97:
                                if (altDown) {
                                    if (ignored != -1545243217) {
                                        throw new IllegalStateException();
                                    }
                                    TextEditor.jumpWordLeft(editor, ctrlDown, (byte) 120);
                                } else {
                                    editor.moveRight(ctrlDown, 1219669228);
                                }
                                return true;
                            case 98:
                                if (altDown) {
                                    if (ignored != -1545243217) {
                                        throw new IllegalStateException();
                                    }
                                    editor.moveHome(-1150733838);
                                } else {
                                    TextEditor.jumpWordRight(editor, ctrlDown, 908269233);
                                }
                                return true;
                            case 99:
                                if (altDown) {
                                    if (ignored != -1545243217) {
                                        throw new IllegalStateException();
                                    }
                                    editor.moveEnd((byte) 100);
                                } else {
                                    editor.deleteBack(ctrlDown, 150716395);
                                }
                                return true;
                            case 101:
                                if (altDown) {
                                    if (ignored != -1545243217) {
                                        throw new IllegalStateException();
                                    }
                                    editor.deleteForward(1514732049);
                                } else {
                                    editor.clearSelection(829548908);
                                }
                                return true;
                            case 102:
                                if (altDown) {
                                    if (ignored != -1545243217) {
                                        throw new IllegalStateException();
                                    }
                                    TextEditor.moveUpExtended(editor, ctrlDown, 121246742);
                                } else {
                                    editor.moveUp(ctrlDown, -1273914963);
                                }
                                return true;
                            case 103:
                                if (altDown) {
                                    if (ignored != -1545243217) {
                                        throw new IllegalStateException();
                                    }
                                    editor.moveDown(ctrlDown, -1740984817);
                                } else {
                                    editor.breakLine(ctrlDown, (short) -23994);
                                }
                                return true;
                            case 104:
                                if (altDown) {
                                    if (ignored != -1545243217) {
                                        throw new IllegalStateException();
                                    }
                                    TextEditor.replaceAll(editor, ctrlDown, -1908310262);
                                } else {
                                    editor.indent(ctrlDown, 1679017136);
                                }
                                return true;
                            case 105:
                                if (altDown) {
                                    if (ignored != -1545243217) {
                                        throw new IllegalStateException();
                                    }
                                    TextEditor.swapLines(editor, ctrlDown, -769708368);
                                } else {
                                    editor.outdent(ctrlDown, -1530249351);
                                }
                                return true;
                            default:
                                // An unlisted key returns false, so the caller does not mark the
                                // session.
                                return false;
                        }
                    }
                    // Reached only when the editor exists but is not editable.
                    if (ignored != -1545243217) {
                        throw new IllegalStateException();
                    }
                }
                // A session without an editor also yields false.
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kf.az(" + ')');
        }
    }

    /**
     * A null holder only ends the current session. A new holder first ends the old session through
     * resetSession, then becomes session; re-attaching the current holder skips that reset. If the
     * holder has a binding whose editor lacks focus and has a focusPayload, eventType(-78) is
     * dispatched, and the editor flag is then toggled on. Example: attaching B while A is active
     * sends A's end event before B's focus event.
     */
    public void attachSession(ChunkHolder holder) {
        if (null != holder) {
            if (session != holder) {
                resetSession((byte) 0);
                session = holder;
            }
            // Reached for both a new holder and the current one, so a repeated attach can send the
            // focus event again if the editor has lost focus.
            SessionBinding binding = holder.getBinding((byte) 121);
            if (null != binding) {
                if (!binding.editor.hasFocus((byte) 76)
                        && binding.focusPayload != null) {
                    EventPayload payload = new EventPayload();
                    payload.setHolder(holder, 751684833);
                    payload.setPayload(binding.focusPayload, 1963599731);
                    Entry.dispatch(ByteJsonReader.eventType((byte) -78), payload);
                }
                TextEditor.toggleFlag(binding.editor, true, (byte) -14);
            }
        } else {
            resetSession((byte) 0);
        }
    }

    /**
     * Same attach sequence as attachSession, dispatching eventType(-71) for the focus event.
     */
    public void attachTarget(ChunkHolder holder) {
        if (null != holder) {
            if (session != holder) {
                resetSession((byte) 0);
                session = holder;
            }
            SessionBinding binding = holder.getBinding((byte) 7);
            if (null != binding) {
                if (!binding.editor.hasFocus((byte) 8) && binding.focusPayload != null) {
                    EventPayload payload = new EventPayload();
                    payload.setHolder(holder, 751684833);
                    payload.setPayload(binding.focusPayload, 729644944);
                    Entry.dispatch(ByteJsonReader.eventType((byte) -71), payload);
                }
                TextEditor.toggleFlag(binding.editor, true, (byte) -121);
            }
        } else {
            resetSession((byte) 0);
        }
    }

    /**
     * Same attach sequence as attachSession with eventType(-24). When dummy is not -958731397, the
     * first check reached throws IllegalStateException, which is wrapped with "kf.aq()"; a null
     * holder goes straight to resetSession without any check.
     */
    public void attachSessionChecked(ChunkHolder holder, int dummy) {
        try {
            if (null != holder) {
                if (dummy != -958731397) {
                    throw new IllegalStateException();
                }
                if (session != holder) {
                    if (dummy != -958731397) {
                        throw new IllegalStateException();
                    }
                    resetSession((byte) 0);
                    session = holder;
                }
                SessionBinding binding = holder.getBinding((byte) 125);
                if (null != binding) {
                    if (dummy != -958731397) {
                        throw new IllegalStateException();
                    }
                    if (!binding.editor.hasFocus((byte) 118)) {
                        if (dummy != -958731397) {
                            return;
                        }
                        if (binding.focusPayload != null) {
                            if (dummy != -958731397) {
                                throw new IllegalStateException();
                            }
                            EventPayload payload = new EventPayload();
                            payload.setHolder(holder, 751684833);
                            payload.setPayload(binding.focusPayload, 342149055);
                            Entry.dispatch(ByteJsonReader.eventType((byte) -24), payload);
                        }
                    }
                    TextEditor.toggleFlag(binding.editor, true, (byte) -70);
                }
            } else {
                resetSession((byte) 0);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kf.aq(" + ')');
        }
    }

    /**
     * Same end-of-session sequence as closeSession, dispatching eventType(31).
     */
    public void detachSession() {
        if (null == session) {
            return;
        }
        SessionBinding binding = session.getBinding((byte) 34);
        ChunkHolder current = session;
        session = null;
        if (binding == null) {
            return;
        }
        if (binding.editor.hasFocus((byte) 87) && binding.focusPayload != null) {
            EventPayload payload = new EventPayload();
            payload.setHolder(current, 751684833);
            payload.setPayload(binding.focusPayload, -1432881358);
            Entry.dispatch(ByteJsonReader.eventType((byte) 31), payload);
        }
        TextEditor.toggleFlag(binding.editor, false, (byte) -25);
    }

    /**
     * The end-of-session step used by the attach methods and by keys 13 and 84 in both command
     * tables, each passing 0. It dispatches eventType(4), and a nonzero sentinel throws
     * IllegalStateException at the first check reached.
     */
    public void resetSession(byte sentinel) {
        try {
            if (null == session) {
                if (sentinel != (byte) 0) {
                    throw new IllegalStateException();
                }
                return;
            }
            SessionBinding binding = session.getBinding((byte) 76);
            ChunkHolder current = session;
            session = null;
            if (binding == null) {
                if (sentinel != (byte) 0) {
                    throw new IllegalStateException();
                }
                return;
            }
            // As in the other closing methods, the event is sent only while the editor still has
            // focus and the binding has a focusPayload.
            if (binding.editor.hasFocus((byte) 37)) {
                if (sentinel != (byte) 0) {
                    throw new IllegalStateException();
                }
                if (binding.focusPayload != null) {
                    if (sentinel != (byte) 0) {
                        return;
                    }
                    EventPayload payload = new EventPayload();
                    payload.setHolder(current, 751684833);
                    payload.setPayload(binding.focusPayload, -1728407459);
                    Entry.dispatch(ByteJsonReader.eventType((byte) 4), payload);
                }
            }
            // Runs whether or not an event was sent, so the editor flag is always turned off once
            // a bound session ends here.
            TextEditor.toggleFlag(binding.editor, false, (byte) -4);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kf.ao(" + ')');
        }
    }

    /**
     * Same end-of-session sequence as closeSession, dispatching eventType(97).
     */
    public void cancelSession() {
        if (null == session) {
            return;
        }
        SessionBinding binding = session.getBinding((byte) 99);
        ChunkHolder current = session;
        session = null;
        if (binding == null) {
            return;
        }
        if (binding.editor.hasFocus((byte) 4) && binding.focusPayload != null) {
            EventPayload payload = new EventPayload();
            payload.setHolder(current, 751684833);
            payload.setPayload(binding.focusPayload, -244706051);
            Entry.dispatch(ByteJsonReader.eventType((byte) 97), payload);
        }
        TextEditor.toggleFlag(binding.editor, false, (byte) -77);
    }

    /**
     * Same press flow as matchIntValue; matchIntM delegates here, so the two behave identically.
     */
    @Override
    public boolean matchKeyCode(int key) {
        if (null == session) {
            return false;
        } else {
            WidgetHider widget = session.getWidget((byte) -32);
            if (widget == null) {
                return false;
            } else {
                if (widget.handlesKey(key, 1175930653)) {
                    switch (key) {
                        case 81:
                            ctrlDown = true;
                            break;
                        case 82:
                            altDown = true;
                            break;
                        default:
                            if (dispatchCommand(key, -1545243217)) {
                                RenderUtil.markClientFlag(session, (byte) 2);
                            }
                            break;
                    }
                }
                return widget.dispatchKey(key, (byte) 93);
            }
        }
    }

    @Override
    public boolean matchIntM(int key) {
        return matchKeyCode(key);
    }

    /**
     * Same key table and return values as dispatchCommand without the check argument; the only
     * behavioral difference is that case 84 dispatches eventType(97) instead of eventType(-49).
     */
    boolean dispatchCommandUnchecked(int key) {
        if (session == null) {
            return false;
        }
        TextEditor editor = ChunkHolder.editorFor(session, 1421661612);
        // A null or non-editable editor returns false, so the caller does not mark the session.
        if (editor != null && TextEditor.isEditable(editor, 588383913)) {
            switch (key) {
                case 13:
                    resetSession((byte) 0);
                    return true;
                case 48:
                    if (altDown) {
                        editor.insertDigit(1752759867);
                    }
                    return true;
                case 65:
                    if (altDown) {
                        editor.pasteClipboard(SessionState.getClipboard((byte) -26), (byte) -52);
                    }
                    return true;
                case 66:
                    if (altDown) {
                        editor.pasteAlt(SessionState.getClipboard((byte) -29), -1660040033);
                    }
                    return true;
                case 67:
                    if (altDown) {
                        editor.copyClipboard(SessionState.getClipboard((byte) -64), (byte) 100);
                    }
                    return true;
                case 84:
                    // Same three-way choice as in dispatchCommand: empty editor, ctrlDown with
                    // isLocked, or dispatching the fallback payload and ending the session.
                    if (editor.getLength((byte) 105) == 0) {
                        editor.setCaret(10, 846992585);
                    } else if (ctrlDown && TextEditor.isLocked(editor, -923342161)) {
                        editor.setCaret(10, -1216813900);
                    } else {
                        SessionBinding binding = session.getBinding((byte) 51);
                        EventPayload payload = new EventPayload();
                        payload.setHolder(session, 751684833);
                        payload.setPayload(binding.fallback, -1863707058);
                        Entry.dispatch(ByteJsonReader.eventType((byte) 97), payload);
                        resetSession((byte) 0);
                    }
                    return true;
                case 85:
                    if (altDown) {
                        editor.selectAll(2075940894);
                    } else {
                        editor.deselectAll(1312723299);
                    }
                    return true;
                case 96:
                    if (altDown) {
                        TextEditor.extendSelection(editor, ctrlDown, -1811019482);
                    } else {
                        editor.moveLeft(ctrlDown, -3618200);
                    }
                    return true;
                case 97:
                    if (altDown) {
                        TextEditor.jumpWordLeft(editor, ctrlDown, (byte) 120);
                    } else {
                        editor.moveRight(ctrlDown, 1219669228);
                    }
                    return true;
                case 98:
                    if (altDown) {
                        editor.moveHome(-1150733838);
                    } else {
                        TextEditor.jumpWordRight(editor, ctrlDown, 573029276);
                    }
                    return true;
                case 99:
                    if (altDown) {
                        editor.moveEnd((byte) 43);
                    } else {
                        editor.deleteBack(ctrlDown, 150716395);
                    }
                    return true;
                case 101:
                    if (altDown) {
                        editor.deleteForward(731372999);
                    } else {
                        editor.clearSelection(829548908);
                    }
                    return true;
                case 102:
                    if (altDown) {
                        TextEditor.moveUpExtended(editor, ctrlDown, 391094896);
                    } else {
                        editor.moveUp(ctrlDown, 102758427);
                    }
                    return true;
                case 103:
                    if (altDown) {
                        editor.moveDown(ctrlDown, -1894462888);
                    } else {
                        editor.breakLine(ctrlDown, (short) -20979);
                    }
                    return true;
                case 104:
                    if (altDown) {
                        TextEditor.replaceAll(editor, ctrlDown, -2145960804);
                    } else {
                        editor.indent(ctrlDown, 889631020);
                    }
                    return true;
                case 105:
                    if (altDown) {
                        TextEditor.swapLines(editor, ctrlDown, 1602976173);
                    } else {
                        editor.outdent(ctrlDown, -1530249351);
                    }
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Same end-of-session sequence as closeSession, dispatching eventType(-2).
     */
    public void finishSession() {
        if (null == session) {
            return;
        }
        SessionBinding binding = session.getBinding((byte) 122);
        ChunkHolder current = session;
        session = null;
        if (binding == null) {
            return;
        }
        if (binding.editor.hasFocus((byte) 125) && binding.focusPayload != null) {
            EventPayload payload = new EventPayload();
            payload.setHolder(current, 751684833);
            payload.setPayload(binding.focusPayload, -87134383);
            Entry.dispatch(ByteJsonReader.eventType((byte) -2), payload);
        }
        TextEditor.toggleFlag(binding.editor, false, (byte) -112);
    }
}
