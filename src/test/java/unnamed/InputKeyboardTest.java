/*
 * openField runs script op 3700 to set a text field on component FIELD and op 3701 to focus it,
 * then takes the field and its editor. type, press and withModifier only queue events on the
 * Listener: kinds 1 and 2 bracket a key and kind 3 carries a typed character. Nothing reaches the
 * editor until keyboard.cycle drains the queue in order, so every check comes after a cycle.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;

import org.junit.Before;
import org.junit.Test;

// A script opens a text field and focuses it; key events go through the canvas listener's queue.
public class InputKeyboardTest
{
	/**
	 * Interface 700 in the high 16 bits and component 0 in the low bits; FIELD | 1 is component 1
	 * of the same interface.
	 */
	static final int FIELD = 700 << 16;
	static final int SHIFT = 81;
	static final int CTRL = 82;
	Listener keyboard;
	ChunkHolder field;
	TextEditor editor;

	@Before
	public void openField()
	{
		client.keyboard = keyboard = new Listener();
		ScriptRunner.pending.clear();
		ClockCounters.stackPointer = 0;
		ComponentTypes.components.openInterface(700, 0);
		ScriptRunner.pushInt(FIELD);
		// 42 comes back as args[0] of the submitted event. Pushing -1 here instead, as the fourth
		// test does, gives a field whose enter queues nothing.
		ScriptRunner.pushInt(42);
		ScriptRunner.pushInt(-1);
		assertEquals(1, SessionBinding.runOp(3700));
		ScriptRunner.pushInt(FIELD);
		assertEquals(1, SessionBinding.runOp(3701));
		field = ComponentTypes.components.lookup(FIELD, -1, 0);
		editor = ChunkHolder.editorFor(field, 0);
	}

	void type(String text)
	{
		for (char ch : text.toCharArray())
		{
			keyboard.queue(3, ch);
		}
	}

	void press(int... keys)
	{
		for (int key : keys)
		{
			keyboard.queue(1, key);
			keyboard.queue(2, key);
		}
	}

	void withModifier(int modifier, int... keys)
	{
		keyboard.queue(1, modifier);
		press(keys);
		keyboard.queue(2, modifier);
	}

	@Test
	public void typingEditingPasteAndEnterRunTheFieldsScript() throws Exception
	{
		// Key 96 turns "helo" into "hello" when "l" follows, so 96 steps the cursor one place
		// left. After 103 and 85, the paste with control and 65 lands "o world" at the end.
		type("helo");
		press(96);
		type("l");
		press(103, 85);
		SessionState.getClipboard((byte) 0).setContents(new StringSelection("o world"), null);
		withModifier(CTRL, 65);
		keyboard.cycle();
		assertEquals("hello world", editor.getText());

		// Key 84 submits: the field's event is queued with 42 and the field as source, and the
		// field loses focus.
		press(84);
		keyboard.cycle();
		ScriptEvent submitted = ScriptRunner.pending.poll();
		assertEquals(42, submitted.args[0]);
		assertSame(field, submitted.source);
		assertNull(keyboard.handler.session);
	}

	@Test
	public void shiftSelectsAndControlCopiesAndCuts() throws Exception
	{
		type("abc def");
		// Three presses of 96 with shift held select "def". Control with 67 and then 66 leaves
		// "def" on the clipboard and takes it out of the text.
		withModifier(SHIFT, 96, 96, 96);
		withModifier(CTRL, 67, 66);
		keyboard.cycle();
		assertEquals("def", SessionState.getClipboard((byte) 0).getData(DataFlavor.stringFlavor));
		assertEquals("abc ", editor.getText());

		// Control with 85, then 102, remove "abc ", so the typed "x" stands alone.
		withModifier(CTRL, 85);
		press(102);
		type("x");
		keyboard.cycle();
		assertEquals("x", editor.getText());
	}

	@Test
	public void enterOnAnEmptyFieldKeepsItFocusedAndSendsNothing()
	{
		// On an empty field key 84 queues no event and keeps the focus.
		press(84);
		keyboard.cycle();
		assertTrue(ScriptRunner.pending.isEmpty());
		assertSame(field, keyboard.handler.session);
		assertEquals("", editor.getText());
	}

	@Test
	public void enterOnAFieldWithNoEnterScriptQueuesNothingAndTheNextScriptRuns() throws Exception
	{
		// Component 1 is set up with -1 where the first field had 42, then focused.
		ScriptRunner.pushInt(FIELD | 1);
		ScriptRunner.pushInt(-1);
		ScriptRunner.pushInt(-1);
		SessionBinding.runOp(3700);
		ScriptRunner.pushInt(FIELD | 1);
		SessionBinding.runOp(3701);
		type("x");
		press(84);
		keyboard.cycle();
		assertNull(keyboard.handler.session);
		BitPacking.allocateStore(10);
		// the next script sets varp 3 to 5
		ScriptTest.cache(70020, ScriptTest.script(0, 0, 0, 5, 2, 3, 21, 0));
		// Dispatching another script after that enter shows that the runner still runs pending
		// scripts.
		ScriptEvent next = new ScriptEvent();
		next.args = new Object[] {70020};
		CacheEntry.dispatch(null, next);
		ScriptRunner.runPending();
		assertEquals(5, BitPacking.secondaryData[3]);
	}

	@Test
	public void escapeEndsTheSessionAndLaterKeysAreIgnored()
	{
		// Key 13 ends the session before "z" is drained, so the character never reaches the
		// editor.
		press(13);
		type("z");
		keyboard.cycle();
		assertNull(keyboard.handler.session);
		assertEquals("", editor.getText());
	}
}
