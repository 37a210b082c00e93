/*
 * Four fixed curve shapes chosen by id, each mapping 0 to 0 and 1 to 1; Interpolator passes them
 * the elapsed fraction.
 */
package unnamed;

// The shape of a fade: maps the elapsed fraction 0..1 to the fraction of the volume change made.
public class InterpolationCurve {

	static final InterpolationCurve standard = new InterpolationCurve(0);

	static final InterpolationCurve[] curves = {standard, new InterpolationCurve(1), new InterpolationCurve(2), new InterpolationCurve(3)};

	final int type;

	InterpolationCurve(int type) {
		this.type = type;
	}

	/**
	 * An id outside 0..3 falls back to the linear standard curve, so a bad id still gives a
	 * working fade.
	 */
	static InterpolationCurve forId(int id) {
		return id >= 0 && id < curves.length ? curves[id] : standard;
	}

	/**
	 * At f = 0.5, type 1 (slow start) gives 0.25, type 2 (slow end) gives 0.75 and type 3 (slow at
	 * both ends) gives 0.5; any other type returns f unchanged.
	 */
	double apply(double f) {
		switch (this.type) {
		case 1:
			return f * f;
		case 2:
			return 1.0 - (1.0 - f) * (1.0 - f);
		case 3:
			return f * f * (3.0 - 2.0 * f);
		default:
			return f;
		}
	}
}
