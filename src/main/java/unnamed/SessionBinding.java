/*
 * Pairs a TextEditor with the Enter and focus script payloads for one component, and interprets
 * the three script opcodes that create, focus and read such fields. runOp pops its operands from
 * ScriptRunner and finds the component through ComponentTypes.components.lookup. It then attaches
 * a binding to the returned ChunkHolder or reads the binding's text.
 */
package unnamed;

/**
 * A component's text field: its editor and the scripts it runs on focus changes and on Enter.
 */
public class SessionBinding {
    final TextEditor editor = new TextEditor();
    /**
     * The focus script id as a one-element array, or null when the script passed -1; fallback
     * holds the Enter script id in the same form.
     */
    Object[] focusPayload;
    Object[] fallback;

    // The text field opcodes of the script interpreter: 3700 makes a component a text field with
    // its Enter and focus scripts (-1 for none), 3701 focuses it, 3702 pushes its text (-1: the
    // event's component).
    static int runOp(int opcode) {
        if (opcode == 3700) {
            // Operands pop in the reverse of push order: the focus script, then the Enter script,
            // then the component id.
            int focusScript = ScriptRunner.popInt();
            int enterScript = ScriptRunner.popInt();
            ChunkHolder holder = ComponentTypes.components.lookup(ScriptRunner.popInt(), -1, 0);
            // If no component matches the id, nothing is attached, but the opcode still counts as
            // handled.
            if (holder != null) {
                SessionBinding binding = new SessionBinding();
                binding.fallback = enterScript == -1 ? null : new Object[] {enterScript};
                binding.focusPayload = focusScript == -1 ? null : new Object[] {focusScript};
                holder.widget = new WidgetHider();
                // The holder and the editor share the same new WidgetHider as their controller.
                binding.editor.controller = holder.widget;
                holder.binding = binding;
            }
            return 1;
        }
        if (opcode == 3701) {
            client.keyboard.handler.attachSession(ComponentTypes.components.lookup(ScriptRunner.popInt(), -1, 0));
            return 1;
        }
        if (opcode == 3702) {
            int id = ScriptRunner.popInt();
            ChunkHolder holder = id == -1 ? ConstantTable.primaryComponent : ComponentTypes.components.lookup(id, -1, 0);
            // Yields an empty string when the component is missing or was never made a text field.
            ScriptRunner.pushObject(holder == null || holder.binding == null ? "" : holder.binding.editor.getText());
            return 1;
        }
        // 2 tells the interpreter that this opcode is not one of the three; 1 means it was
        // handled.
        return 2;
    }
}
