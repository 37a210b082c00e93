/*
 * Widget holding a minimum and maximum that map its progress fraction to an integer value. A
 * static helper also pops a typed value from the shared int or string stack, depending on the kind
 * of the given type.
 */
package unnamed;

import java.awt.event.WindowEvent;

public class ValueRange extends Widget {

	static final int MAX_STEPS = 6;

	int minValue = 0;
	int maxValue = 0;

	public static Archive sharedRenderer;

	public static void onWindowEvent(WindowHost host, WindowEvent event) {
		if (host == null) {
			host.dispose();
		}

	}

	/**
	 * Interpolates linearly between the minimum and maximum terms by getProgress and rounds; if
	 * those terms read as 0 and 10, a progress of 0.25 gives Math.round(2.5) = 3.
	 */
	public int currentValue() {
		return (int) Math.round(this.getProgress(1001447653) * (19077985 * this.maxValue - this.minValue * 165563203) + this.minValue * 165563203);
	}

	public static int sizeOf(SortItem item) {
		return item.order * 499967825;
	}

	public int currentValueAt(int step) {
		try {
			return (int) Math.round(this.getProgress(1538750718) * (19077985 * this.maxValue - this.minValue * 165563203) + this.minValue * 165563203);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vb.al(" + ')');
		}
	}

	public ValueRange(int min, int max, int width, int height) {
		super(width, height);
		this.minValue = min * 1375672683;
		this.maxValue = 1351141537 * max;
	}

	/**
	 * Kind 0 pops from ConstantTable.intValues and kind 3 from ConstantTable.stringValues,
	 * updating the stack pointer before indexing. A null type or any other kind throws, and every
	 * failure is wrapped with the tag "vb.ch()".
	 */
	static Object popValueOfType2(ArrayType type, int token) {
		try {
			if (type == null) {
				if (token != -99487114) {
					throw new IllegalStateException();
				}

				throw new IllegalStateException("popValueOfType() failure - null baseVarType");
			} else {
				switch (type.kind * 1604297537) {
					case 0:
						return ConstantTable.intValues[(ClockCounters.stackPointer -= -286155393) * -1396170113];
					case 3:
						return ConstantTable.stringValues[(IdCounters.stringStackPointer -= -1011261633) * -1950216001];
					default:
						throw new IllegalStateException("popValueOfType() failure - unsupported type");
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vb.ch(" + ')');
		}
	}
}
