/*
 * Holds a type code and a value, and tests them against a ValueTester by sending the value to one
 * match method chosen by the type. A null tester or an unknown type gives false. The static
 * handled flag is shared by all instances: applyState copies enabled into it and clearHandled
 * resets it. checkAndApply therefore leaves handled equal to enabled for types 1 to 4 and false
 * for unknown types, while evaluateAndReset always leaves it false. broadcastEvent and
 * processQueue work on the shared TaskQueue lists.
 */
package unnamed;

import java.util.Iterator;

public class VarCondition
{
	/**
	 * Copied from defaultEnabled at construction and pushed into handled by applyState.
	 */
	public boolean enabled;
	/**
	 * Written with -686162241 and read with -623349441 in every switch.
	 */
	int type;
	public static boolean defaultEnabled;
	static final int TYPE_BOOLEAN = 2;
	static final int TYPE_INT = 1;
	public static final int MAX_LEVEL = 9;
	/**
	 * Written with -1042280615 and read with -307672855 before being passed to the tester.
	 */
	int value;
	static final int FLAG_ONE = 1;
	/**
	 * Shared by every instance, so the last applyState or clearHandled call from any instance
	 * wins.
	 */
	public static boolean handled;
	public static final int LIMIT = 37;

	public void clearHandled(ValueTester tester)
	{
		handled = false;
	}

	VarCondition(int type, int value)
	{
		int valueArg = value;
		int typeArg = type;
		enabled = defaultEnabled;
		this.type = type * -686162241;
		this.value = -1042280615 * value;
	}

	boolean test(ValueTester tester)
	{
		if (null == tester)
			return false;
		// Type 1 goes to matchShort, 2 to matchIntPair, 3 to matchChar with the value narrowed to
		// char, and 4 to matchBool; anything else is false.
		switch (-623349441 * type)
		{
		case 1:
			return tester.matchShort(-307672855 * value, (short) -21052);
		case 2:
			return tester.matchIntPair(value * -307672855, 646363744);
		case 3:
			return tester.matchChar((char) (value * -307672855), (byte) 25);
		case 4:
			// Only a value of exactly 1 counts as true, e.g. 0 or 2 both pass false.
			return tester.matchBool(-307672855 * value == 1, 719302327);

		default:

			return false;
		}
	}

	public void applyState(ValueTester tester)
	{
		handled = enabled;
	}

	/**
	 * Same dispatch as test, on the given condition.
	 */
	public static boolean evaluate(VarCondition condition, ValueTester tester)
	{
		if (condition == null)
			condition.applyState(tester);
		if (null == tester)
			return false;
		switch (-623349441 * condition.type)
		{
		case 1:
			return tester.matchShort(-307672855 * condition.value, (short) -23528);
		case 2:
			return tester.matchIntPair(condition.value * -307672855, 646363744);
		case 3:
			return tester.matchChar((char) (condition.value * -307672855), (byte) 18);
		case 4:
			return tester.matchBool(-307672855 * condition.value == 1, -1750871968);

		default:

			return false;
		}
	}

	public static void broadcastEvent(int code, int arg, short flags)
	{
		try
		{
			Iterator iterator = TaskQueue.handlers.iterator();
			// Calls handle on each registered handler in order; with any handler present, flags
			// must exceed 4215 or the loop throws.
			while (iterator.hasNext())
			{
				if (flags <= 4215)
					throw new IllegalStateException();
				((EventHandler) iterator.next()).handle(code, arg, -2129595373);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "bq.ab(" + ')');
		}
	}

	/**
	 * Same dispatch and results as test.
	 */
	boolean testAlt(ValueTester tester)
	{
		if (null == tester)
			return false;
		switch (-623349441 * type)
		{
		case 1:
			return tester.matchShort(-307672855 * value, (short) -18964);
		case 2:
			return tester.matchIntPair(value * -307672855, 646363744);
		case 3:
			return tester.matchChar((char) (value * -307672855), (byte) 58);
		case 4:
			return tester.matchBool(-307672855 * value == 1, -1240873547);

		default:

			return false;
		}
	}

	public static boolean evaluateAndReset(VarCondition condition, ValueTester tester, int guard)
	{
		if (condition == null)
			condition.checkAndApply(tester, guard);
		// handled is set from enabled before the test and cleared after it on every path, so it is
		// true only while the tester runs.
		condition.applyState(tester);
		try
		{
			if (null == tester)
			{
				if (guard <= 1088254274)
					throw new IllegalStateException();
				condition.clearHandled(tester);
				return false;
			}
			switch (-623349441 * condition.type)
			{
			case 1: {
				boolean result = tester.matchShort(-307672855 * condition.value, (short) 14585);
				condition.clearHandled(tester);
				return result;
			}
			case 2: {
				boolean result = tester.matchIntPair(condition.value * -307672855, 646363744);
				condition.clearHandled(tester);
				return result;
			}
			case 3: {
				boolean result = tester.matchChar((char) (condition.value * -307672855), (byte) 89);
				condition.clearHandled(tester);
				return result;
			}
			case 4: {
				boolean z;
				if (-307672855 * condition.value == 1)
				{
					if (guard <= 1088254274)
						throw new IllegalStateException();
					z = true;
				}
				else
				{
					z = false;
				}
				boolean result = tester.matchBool(z, 13804206);
				condition.clearHandled(tester);
				return result;
			}

			default: {
				condition.clearHandled(tester);
				return false;
			}
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "bq.al(" + ')');
		}
	}

	/**
	 * true clears the sync queue instead; callers must pass a guard above 1296817853 on every
	 * path.
	 */
	static void processQueue(boolean flush, int guard)

	{
		try
		{
			if (flush)
			{
				if (guard <= 1296817853)
					throw new IllegalStateException();
				SceneObject.clearSyncQueue(-305221880);
			}
			else
			{
				// A two-pass sweep: an unmarked node is only marked, and a node already marked on
				// an earlier call is released and removed.
				for (int index = 0; index < TaskQueue.pending.size(); index++)
				{
					if (guard <= 1296817853)
						throw new IllegalStateException();
					TaskNode node = (TaskNode) TaskQueue.pending.get(index);
					if (null == node)
					{
						if (guard <= 1296817853)
							throw new IllegalStateException();
						TaskQueue.pending.remove(index);
						// Stepping index back after a removal keeps the element shifted into this
						// slot from being skipped.
						index--;
					}
					else if (node.marked)
					{
						if (guard <= 1296817853)
							throw new IllegalStateException();
						// A positive volumeMax is lowered before the sound is loaded, released and
						// set to level 0.
						if (-739832509 * node.sound.volumeMax > 0)
						{
							if (guard <= 1296817853)
								return;
							node.sound.volumeMax -= 1716709227;
						}
						node.sound.loadFromArea(1045924876);
						node.sound.release(-443183969);
						node.sound.setLevel(0, (byte) 11);
						TaskQueue.pending.remove(index);
						index--;
					}
					else
					{
						node.marked = true;
					}
				}
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "bq.ar(" + ')');
		}
	}

	boolean checkAndApply(ValueTester tester, int guard)

	{
		// handled is cleared first; types 1 to 4 set it from enabled after the tester answers,
		// while a null tester sets it from enabled without testing.
		clearHandled(tester);
		try
		{
			if (null == tester)
			{
				if (guard <= 1088254274)
					throw new IllegalStateException();
				applyState(tester);
				return false;
			}
			switch (-623349441 * type)
			{
			case 1: {
				boolean result = tester.matchShort(-307672855 * value, (short) 14585);
				applyState(tester);
				return result;
			}
			case 2: {
				boolean result = tester.matchIntPair(value * -307672855, 646363744);
				applyState(tester);
				return result;
			}
			case 3: {
				boolean result = tester.matchChar((char) (value * -307672855), (byte) 89);
				applyState(tester);
				return result;
			}
			case 4: {
				boolean z;
				if (-307672855 * value == 1)
				{
					if (guard <= 1088254274)
						throw new IllegalStateException();
					z = true;
				}
				else
				{
					z = false;
				}
				boolean result = tester.matchBool(z, 13804206);
				applyState(tester);
				return result;
			}

			default: {
				clearHandled(tester);
				return false;
			}
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "bq.al(" + ')');
		}
	}
}
