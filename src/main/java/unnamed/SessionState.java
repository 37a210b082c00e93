/*
 * Extends Node with plain int fields and four object references (sprite, cursorState, listener,
 * renderer) that both clear methods null out together. Static helpers fetch the system clipboard
 * through AppletLauncher.application, build an array of ItemCategory constants and compare a Date
 * with the time from Clock. The helpers and clearRefsChecked rethrow any runtime failure through
 * ErrorWrapper.wrap with a fixed tag string, so the wrapped error records where it arose.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;
import java.util.Date;

public class SessionState extends Node {

	int priority;
	int pixelWidth;
	int pixelHeight;
	int offsetX;
	int offsetY;
	Model sprite;
	int mode;
	int retryCount;
	int flags;
	int frameCount;
	int lastTick;
	int speed;
	int frameIndex;
	/**
	 * Assigns nothing: every int starts at 0 and every reference at null.
	 */
	SessionState() {
	}

	/**
	 * Only the references are cleared; counters, positions and timing values keep their current
	 * numbers.
	 */
	void clearRefs() {
		cursorState = null;
		sprite = null;
		listener = null;
		renderer = null;
	}

	/**
	 * Delegates to systemClipboard on AppletLauncher.application. If application is null, the
	 * resulting NullPointerException is rethrown through ErrorWrapper.wrap.
	 */
	public static Clipboard getClipboard(byte unused) {
		try {
			return AppletLauncher.application.systemClipboard(2050129759);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "nk.pp(" + ')');
		}
	}

	/**
	 * Same effect as clearRefs in another order, which cannot matter because each step is a plain
	 * field assignment.
	 */
	void clearRefsChecked(byte unused) {
		try {
			listener = null;
			sprite = null;
			cursorState = null;
			renderer = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "nk.al(" + ')');
		}
	}

	int startY;
	
	int startX;
	int lives;
	int score;
	/**
	 * cursorState, listener, renderer and sprite are the only fields either clear method touches.
	 */
	Cursor cursorState;
	Listener listener;
	
	Renderer renderer;
	static final int MAX_CACHE_BYTES = 1048576;
	int timerTicks;

	/**
	 * Builds a new array on each call, so a caller may reorder or overwrite it without affecting
	 * others. Position i holds CATEGORY_(i+1), from CATEGORY_1 at 0 to CATEGORY_139 at 138.
	 */
	public static ItemCategory[] getAllTypes(byte unused) {
		try {
			return (new ItemCategory[] { ItemCategory.CATEGORY_1,
			ItemCategory.CATEGORY_2, ItemCategory.CATEGORY_3,
			ItemCategory.CATEGORY_4,ItemCategory.CATEGORY_5,
			ItemCategory.CATEGORY_6,ItemCategory.CATEGORY_7,
			ItemCategory.CATEGORY_8,ItemCategory.CATEGORY_9,
			ItemCategory.CATEGORY_10,ItemCategory.CATEGORY_11,
			ItemCategory.CATEGORY_12,ItemCategory.CATEGORY_13,
			ItemCategory.CATEGORY_14,ItemCategory.CATEGORY_15,
			ItemCategory.CATEGORY_16,ItemCategory.CATEGORY_17,
			ItemCategory.CATEGORY_18,ItemCategory.CATEGORY_19,
			ItemCategory.CATEGORY_20,ItemCategory.CATEGORY_21,
			ItemCategory.CATEGORY_22,ItemCategory.CATEGORY_23,
			ItemCategory.CATEGORY_24,ItemCategory.CATEGORY_25,
			ItemCategory.CATEGORY_26,ItemCategory.CATEGORY_27,
			ItemCategory.CATEGORY_28,ItemCategory.CATEGORY_29,
			ItemCategory.CATEGORY_30,ItemCategory.CATEGORY_31,
			ItemCategory.CATEGORY_32,ItemCategory.CATEGORY_33,
			ItemCategory.CATEGORY_34,ItemCategory.CATEGORY_35,
			ItemCategory.CATEGORY_36,ItemCategory.CATEGORY_37,
			ItemCategory.CATEGORY_38,ItemCategory.CATEGORY_39,
			ItemCategory.CATEGORY_40,ItemCategory.CATEGORY_41,
			ItemCategory.CATEGORY_42,ItemCategory.CATEGORY_43,
			ItemCategory.CATEGORY_44,ItemCategory.CATEGORY_45,
			ItemCategory.CATEGORY_46,ItemCategory.CATEGORY_47,
			ItemCategory.CATEGORY_48,ItemCategory.CATEGORY_49,
			ItemCategory.CATEGORY_50,ItemCategory.CATEGORY_51,
			ItemCategory.CATEGORY_52,ItemCategory.CATEGORY_53,
			ItemCategory.CATEGORY_54,ItemCategory.CATEGORY_55,
			ItemCategory.CATEGORY_56,ItemCategory.CATEGORY_57,
			ItemCategory.CATEGORY_58,ItemCategory.CATEGORY_59,
			ItemCategory.CATEGORY_60,ItemCategory.CATEGORY_61,
			ItemCategory.CATEGORY_62,ItemCategory.CATEGORY_63,
			ItemCategory.CATEGORY_64,ItemCategory.CATEGORY_65,
			ItemCategory.CATEGORY_66,ItemCategory.CATEGORY_67,
			ItemCategory.CATEGORY_68,ItemCategory.CATEGORY_69,
			ItemCategory.CATEGORY_70,ItemCategory.CATEGORY_71,
			ItemCategory.CATEGORY_72,ItemCategory.CATEGORY_73,
			ItemCategory.CATEGORY_74,ItemCategory.CATEGORY_75,
			ItemCategory.CATEGORY_76,ItemCategory.CATEGORY_77,
			ItemCategory.CATEGORY_78,ItemCategory.CATEGORY_79,
			ItemCategory.CATEGORY_80,ItemCategory.CATEGORY_81,
			ItemCategory.CATEGORY_82,ItemCategory.CATEGORY_83,
			ItemCategory.CATEGORY_84,ItemCategory.CATEGORY_85,
			ItemCategory.CATEGORY_86,ItemCategory.CATEGORY_87,
			ItemCategory.CATEGORY_88,ItemCategory.CATEGORY_89,
			ItemCategory.CATEGORY_90,ItemCategory.CATEGORY_91,
			ItemCategory.CATEGORY_92,ItemCategory.CATEGORY_93,
			ItemCategory.CATEGORY_94,ItemCategory.CATEGORY_95,
			ItemCategory.CATEGORY_96,ItemCategory.CATEGORY_97,
			ItemCategory.CATEGORY_98,ItemCategory.CATEGORY_99,
			ItemCategory.CATEGORY_100,ItemCategory.CATEGORY_101,
			ItemCategory.CATEGORY_102,ItemCategory.CATEGORY_103,
			ItemCategory.CATEGORY_104,ItemCategory.CATEGORY_105,
			ItemCategory.CATEGORY_106,ItemCategory.CATEGORY_107,
			ItemCategory.CATEGORY_108,ItemCategory.CATEGORY_109,
			ItemCategory.CATEGORY_110,ItemCategory.CATEGORY_111,
			ItemCategory.CATEGORY_112,ItemCategory.CATEGORY_113,
			ItemCategory.CATEGORY_114,ItemCategory.CATEGORY_115,
			ItemCategory.CATEGORY_116,ItemCategory.CATEGORY_117,
			ItemCategory.CATEGORY_118,ItemCategory.CATEGORY_119,
			ItemCategory.CATEGORY_120,ItemCategory.CATEGORY_121,
			ItemCategory.CATEGORY_122,ItemCategory.CATEGORY_123,
			ItemCategory.CATEGORY_124,ItemCategory.CATEGORY_125,
			ItemCategory.CATEGORY_126,ItemCategory.CATEGORY_127,
			ItemCategory.CATEGORY_128,ItemCategory.CATEGORY_129,
			ItemCategory.CATEGORY_130,ItemCategory.CATEGORY_131,
			ItemCategory.CATEGORY_132,ItemCategory.CATEGORY_133,
			ItemCategory.CATEGORY_134,ItemCategory.CATEGORY_135,
			ItemCategory.CATEGORY_136,ItemCategory.CATEGORY_137,
			ItemCategory.CATEGORY_138,ItemCategory.CATEGORY_139});
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "nk.al(" + ')');
		}
	}

	/**
	 * Strictly later: a date equal to the current time gives false. The Date constructor takes the
	 * Clock value as milliseconds since the epoch, and a null date throws NullPointerException,
	 * which is wrapped.
	 */
	static boolean isAfterDate(Date date, int unused) {
		try {
			return date.after(new Date(Clock.currentTime(-896863894)));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "nk.ay(" + ')');
		}
	}
}
