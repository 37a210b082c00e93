/*
 * Moves a point from a start position toward the position of a path node over a time window. The
 * init and reset methods copy both endpoints and set startTime and endTime. Each update method
 * then turns elapsed time into a fraction of that window, interpolates into the caller's point,
 * and returns true once the fraction reaches 1. The translate overrides shift both endpoints by
 * the same amount, so a move in progress keeps its shape. Static helpers cover clamped
 * interpolation with shortest-way turning on a 2048-unit circle, a settings lookup by hashed
 * username, buffer allocation and list insertion.
 */
package unnamed;

public class Transition extends MovementController {
	final Point fromPos = new Point();
	final Point toPos = new Point();
	/**
	 * startTime and endTime bound the window that every update compares; when the start is not
	 * before the end, updates snap to toPos.
	 */
	int startTime;
	int endTime;

	static final int STEP_COUNT = 12;
	/**
	 * DURATION is computed once, when the class is first initialised, so later changes to
	 * client.transitionBase do not affect it.
	 */
	static final int DURATION = 1256473553 + client.transitionBase * 435268177;

	@Override
	boolean updateLinear(Point out, int now, int tickLength) {
		// An empty or inverted window is reported as finished at once, which also avoids dividing
		// by a zero span.
		if (startTime * -920631977 >= endTime * 1141711793) {
			Point.copy(out, toPos, (short) 4108);
			return true;
		} else {
			int start = -920631977 * startTime;
			// Example: start 100, end 150 and now 125 give 0.5; the fraction is not clamped here,
			// so it can exceed 1 after the window ends.
			float progress = (float) (now - start) / (endTime * 1141711793 - start);
			Interpolator.lerp(fromPos, toPos, progress, out, 544370197);
			return progress >= 1.0F;
		}
	}

	/**
	 * Returns the fraction of the way from start to end, so 110 between 100 and 120 gives 0.5.
	 * Callers here check for an empty window before calling.
	 */
	public static float lerpProgress(float current, int start, int end) {
		return (current - start) / (end - start);
	}

	@Override
	void init(Point src, PathNode node, int now) {

		Point.copy(fromPos, src, (short) 28411);
		Point.copy(toPos, node.position, (short) 16351);
		startTime = 1705145959 * (now - 1);
		// init and initSecondary build endTime from DURATION and node.delay only, while reset also
		// adds a term from now.
		endTime = DURATION * 1536056451 + -1799969963 * node.delay;
	}


	public static boolean isFlagged(ClientPreferences prefs) {
		return prefs.chatEnabled;

	}

	@Override
	boolean updateSpeed(Point out, int now, int partial, byte dummy) {
		if (startTime * -920631977 >= endTime * 1141711793) {
			Copier.copy(out, toPos);
			return true;
		} else {
			// Adds FrameTiming.partialTick to now so the position advances between whole ticks;
			// lerpPosition clamps the fraction.
			float tick = (float) now + (float) FrameTiming.partialTick;
			float duration = lerpProgress(tick, startTime * -920631977, endTime * 1141711793);
			lerpPosition(fromPos, toPos, duration, out);
			return duration >= 1.0F;
		}
	}

	@Override
	void resizeCanvas(int width, int height, int dummy) {
		try {
			// Both endpoints take the same shift, so the remaining path moves with the new origin.
			fromPos.translate(width, height, (byte) 72);
			toPos.translate(width, height, (byte) 79);

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tr.ac(" + ')');
		}
	}

	@Override
	void reset(Point origin, PathNode node, int now, int dummy) {
		try {
			Point.copy(fromPos, origin, (short) 27672);
			Point.copy(toPos, node.position, (short) 2308);
			startTime = 1705145959 * (now - 1);
			endTime = DURATION * 1536056451 + -1799969963 * node.delay + 1812546897 * now;

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.al(" + ')');
		}
	}

	@Override
	void initSecondary(Point start, PathNode node, int now) {

		Point.copy(fromPos, start, (short) 30709);
		Point.copy(toPos, node.position, (short) 4937);
		startTime = 1705145959 * (now - 1);
		endTime = DURATION * 1536056451 + -1799969963 * node.delay;
	}

	static void interpolateRotation(Point from, Point to, float progress, Point out) {
		// t is clamped to 0..1; x and y move linearly, and orientation turns the shorter way round
		// 2048 units. For a = 2000 and b = 100, delta is 148, so t = 0.5 gives 2074.
		float t = MathHelper.clamp(0.0F, 1.0F, progress, 2085337303);
		int dx = Point.xOf(to, 761635057) - Point.xOf(from, 761635057);
		int dy = Point.yOf(to, -1498233250) - Point.yOf(from, -359052780);
		out.setPosition(Point.xOf(from, 761635057) + (int) (dx * t), Point.yOf(from, 1704550929) + (int) (dy * t), -1719952251);
		int a = from.getOrientation((short) 5263);
		int b = to.getOrientation((short) 25200);
		int delta = b - a & 0x7ff;
		// A masked difference above half the circle is turned into the equivalent negative turn,
		// so a = 100 and b = 2000 gives -148.
		if (delta > 1024) {
			delta -= 2048;
		}
		int angle = from.getOrientation((short) 32352) + (int) (delta * t);
		Point.setOrientation(out, angle, (byte) -33);
	}
	
	@Override
	boolean updateEaseIn(Point position, int now, int offset) {
		if (startTime * -920631977 >= 1141711793 * endTime) {
			Point.copy(position, toPos, (short) 2297);
			return true;
		} else {
			int duration = -920631977 * startTime;
			// Uses the same linear fraction as updateLinear; no easing curve is applied in this
			// method.
			float alpha = (float) (now - duration) / (endTime * 1141711793 - duration);
			Interpolator.lerp(fromPos, toPos, alpha, position, 1416755284);
			return alpha >= 1.0F;
		}
	}
	
	@Override
	boolean updateEaseOut(Point position, int now, int offset) {
		if (startTime * -920631977 >= 1141711793 * endTime) {
			Point.copy(position, toPos, (short) 18985);
			return true;
		} else {
			int startDiff = -920631977 * startTime;
			float t = (float) (now - startDiff) / (endTime * 1141711793 - startDiff);
			Interpolator.lerp(fromPos, toPos, t, position, -1591111900);
			return t >= 1.0F;
		}
	}
	
	public static void lerpPosition(Point from, Point to, float t, Point out) {
		// t is clamped here, so callers may pass fractions outside 0..1.
		if (t < 0) {
			t = 0;
		}
		if (t > 1) {
			t = 1;
		}
		int deltaX = to.x * 885615569 - from.x * 885615569;
		int deltaY = to.y * 1886997969 - from.y * 1886997969;
		int stepY = (int) (t * deltaX);
		int stepX = (int) (t * deltaY);
		out.x = (from.x * 885615569 + stepY) * -346239695;
		out.y = (from.y * 1886997969 + stepX) * 1289104177;
		// turn the shorter way round the 2048-unit circle
		int deltaR = to.orientation * 1294571729 - from.orientation * 1294571729 & 0x7ff;
		if (deltaR > 1024) {
			deltaR = -(2048 - deltaR);
		}
		out.orientation = (from.orientation * 1294571729 + (int) (deltaR * t) & 0x7ff) * 1558036529;
	}
	@Override
	boolean updateEaseInOut(Point position, int now, int subDivFraction) {
		if (startTime * -920631977 >= 1141711793 * endTime) {
			Point.copy(position, toPos, (short) 12880);
			return true;
		} else {
			int tick = -920631977 * startTime;
			// Uses the same linear fraction and snap-on-empty-window rule as updateLinear.
			float duration = (float) (now - tick) / (endTime * 1141711793 - tick);
			Interpolator.lerp(fromPos, toPos, duration, position, -322497872);
			return duration >= 1.0F;
		}
	}
	@Override
	boolean updateSmooth(Point position, int now, int subTileIncrement) {
		if (startTime * -920631977 >= 1141711793 * endTime) {
			Point.copy(position, toPos, (short) 13032);
			return true;
		} else {
			int time = -920631977 * startTime;
			// Uses the same linear fraction and snap-on-empty-window rule as updateLinear.
			float t = (float) (now - time) / (endTime * 1141711793 - time);
			Interpolator.lerp(fromPos, toPos, t, position, 156165035);
			return t >= 1.0F;
		}
	}


	public static void ensureReady(DefinitionTable loader) {
		if (loader == null) {
			loader.reset();
		}

	}

	@Override
	void updateBoth(int endX, int endY) {

		// Shifts both endpoints together, exactly as resizeCanvas does.
		fromPos.translate(endX, endY, (byte) 51);
		toPos.translate(endX, endY, (byte) 44);

	}

	static void interpolateRotationWrap(Point from, Point to, float t, Point out) {
		// Gives the same result as interpolateRotation.
		float progress = MathHelper.clamp(0.0F, 1.0F, t, -823503261);
		int dx = Point.xOf(to, 761635057) - Point.xOf(from, 761635057);
		int dy = Point.yOf(to, 731380881) - Point.yOf(from, 613143376);
		out.setPosition(Point.xOf(from, 761635057) + (int) (dx * progress), Point.yOf(from, -1523111586) + (int) (dy * progress),
				-1768290967);
		int a = from.getOrientation((short) 26541);
		int b = to.getOrientation((short) 32600);
		int delta = b - a & 0x7ff;
		if (delta > 1024) {
			delta -= 2048;
		}
		int angle = from.getOrientation((short) 28446) + (int) (delta * progress);
		Point.setOrientation(out, angle, (byte) 10);
	}

	@Override
	void updateSlotsA(int xFrom, int yFrom) {

		// Shifts both endpoints together, as resizeCanvas does.
		fromPos.translate(xFrom, yFrom, (byte) 14);
		toPos.translate(xFrom, yFrom, (byte) 40);
	}


	@Override
	void updateSlotsB(int endX, int endY) {

		fromPos.translate(endX, endY, (byte) 62);
		toPos.translate(endX, endY, (byte) 8);
	}

	public static boolean isUserCached(ClientPreferences config, String username) {

		if (config == null) {
			config.setRememberedUsername(username);

		}
		// Returns true when the settings map holds an entry under the hash of this username.
		int hash = config.hashSettingKey(username, -2101668655);
		return config.settings.containsKey(hash);
	}
	
	Transition() {
		// With both times at zero, start is not before end, so every update snaps to toPos until
		// an init or reset sets a real window.
		startTime = 0;
		endTime = 0;
	}

	@Override
	void updateSlotsC(int endX, int endY) {

		fromPos.translate(endX, endY, (byte) 94);
		toPos.translate(endX, endY, (byte) 88);
	}

	@Override
	void updateSlotsD(int endX, int endY) {

		fromPos.translate(endX, endY, (byte) 24);
		toPos.translate(endX, endY, (byte) 88);
	}

	static void interpolateRotationAlt(Point from, Point to, float t, Point out) {
		// Gives the same result as interpolateRotation.
		float progress = MathHelper.clamp(0.0F, 1.0F, t, 782277120);
		int dx = Point.xOf(to, 761635057) - Point.xOf(from, 761635057);
		int dy = Point.yOf(to, -1172152865) - Point.yOf(from, 1433651827);
		out.setPosition(Point.xOf(from, 761635057) + (int) (dx * progress), Point.yOf(from, -1459069678) + (int) (dy * progress),
				-1474888044);
		int a = from.getOrientation((short) 29272);
		int b = to.getOrientation((short) 15433);
		int delta = b - a & 0x7ff;
		if (delta > 1024) {
			delta -= 2048;
		}
		int angle = from.getOrientation((short) 23148) + (int) (delta * progress);
		Point.setOrientation(out, angle, (byte) 8);
	}

	public static void allocateBuffers(int size, int dummy) {
		try {
			// Both arrays are replaced with new zero-filled arrays before client.refresh runs; a
			// negative size throws, and the error is wrapped below.
			BitPacking.primaryData = new int[size];
			BitPacking.secondaryData = new int[size];
			client.refresh(-1);

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tr.al(" + ')');
		}
	}

	/**
	 * Inserts element at index, shifting later entries up by one. With count 3 and index 1,
	 * entries 1 and 2 move to 2 and 3, the element lands at 1, and count grows to 4.
	 */
	public static void insertAt(ObjectList list, int index, Object element, byte pass) {
		try {
			Preloader.validate(list, null, true, (short) 5753);
			if (index < 0) {
				throw new RuntimeException();
			}
			if (pass == 0) {
				throw new IllegalStateException();
			}
			// Index may equal count, which appends; anything beyond that is rejected.
			if (index > list.count * -519676011) {
				if (pass == 0) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
			// Capacity is ensured for one more entry before any shifting, so the shifted tail has
			// room.
			list.ensureCapacity(-519676011 * list.count + 1, -1139960371);
			// Entries are shifted only when inserting before the end; an append writes straight
			// into the free slot.
			if (index < -519676011 * list.count) {
				if (pass == 0) {
					throw new IllegalStateException();
				}
				ArrayUtils.copy(list, index, list, index + 1, -519676011 * list.count - index, 1285679454);
			}
			list.setAt(index, element, -2123880166);
			list.count += 1527641021;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tr.aq(" + ')');
		}
	}

}
