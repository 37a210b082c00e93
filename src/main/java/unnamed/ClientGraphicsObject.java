/*
 * Models a timed animated graphic placed in the scene and exposes it through the GraphicsObject
 * interface. The constructor stores the owner, id, level, coordinates and start cycle. It then
 * starts the sequence named by the PaletteIndex entry for the id and posts a GraphicsObjectCreated
 * event. The six process methods and stepAnimation each do nothing while the animation state is
 * inactive. Otherwise they run BoundsUtil.advance between begin and end on the shared
 * client.animationContext, and call finish when bit 1 of the result is set. The frame getters ask
 * the same PaletteIndex entry for the model at the state's current frame index, returning null
 * while the state is blocked or no model is returned.
 */
package unnamed;

import java.awt.event.FocusEvent;

import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.GraphicsObjectCreated;

public final class ClientGraphicsObject extends SceneRenderable implements GraphicsObject
{
	/**
	 * Written as z * 1264016615 in the constructor and read only as z * 141424343 in getZ.
	 */
	int z;
	/**
	 * Written as y * 1630571577 by setY and the constructor and read as y * 1057464841 everywhere
	 * else; any new access must use the same pair.
	 */
	int y;
	/**
	 * Animation state whose isActive, isBlocked and getFrameIndex answers drive every frame getter
	 * and process method; finished() looks only at its animation field.
	 */
	AnimationState model;
	/**
	 * Written as x * 1176966533 by setX and the constructor and read as x * 1770756941, the same
	 * scheme as y.
	 */
	int x;
	/**
	 * Written with -557585697 in the constructor and read with -339062497 in getLevel.
	 */
	int level;
	/**
	 * Holds startDelay + duration, written with 798339535 and read with -358370001 in
	 * getStartCycle.
	 */
	int startCycle;
	/**
	 * Passed to animationContext.begin on every step and given as the third LocalPoint argument in
	 * getLocation.
	 */
	Actor owner;
	/**
	 * Written with -310799863; every read, including each PaletteIndex lookup, multiplies by
	 * 1269406777.
	 */
	int objectId;
	static Bitmap[] cachedDefs;
	public static final int DEFAULT_SIZE = 64;

	@Override
	public int getLevel()
	{
		return level * -339062497;
	}

	public int getX()
	{
		return x * 1770756941;
	}

	/**
	 * Ignores start and flag and always parses from offset 0 with true and (byte) 65; any
	 * RuntimeException is rethrown wrapped with this method's tag.
	 */
	public static int parseChars(CharSequence sequence, int start, byte flag)
	{
		try
		{
			return ListUtil.parseInt(sequence, start, true, (byte) 65);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "bp.au(" + ')');
		}
	}

	@Override
	public Region getAnimation()
	{
		return model.animation;
	}

	@Override
	public int getId()
	{
		return objectId * 1269406777;
	}

	public static void resetState(ClientPlayer player)
	{
		if (player == null)
			player.isClanMember();
		player.memberStatus = MemberStatus.UNSET;
	}

	/**
	 * isIdle, hasFrames, hasAltFrames and isReady all return true exactly when the state reports
	 * inactive; only the argument handed to isActive differs.
	 */
	boolean isIdle()
	{
		return !model.isActive(-1857990547);
	}

	/**
	 * Advances by frame ticks through stepAnimation; delta is not used.
	 */
	final void updateFrame(int frame, int delta)
	{
		stepAnimation(frame);
	}

	@Override
	protected final CacheStore getIdleFrame()
	{
		// A blocked state yields null before any definition or model lookup.
		if (model.isBlocked(30, (short) 231))
			return null;
		// Fetches the definition for the read-back id and asks it for the model at the state's
		// current frame index; a null model is returned as null.
		CacheStore frame = PaletteIndex.get(objectId * 1269406777, (short) 512).getModel(model.getFrameIndex(-2085743281), 1067967445);
		if (frame == null)
			return null;
		return frame;
	}

	boolean hasFrames()
	{
		return !model.isActive(-235585686);
	}

	public CacheStore loadFrame()
	{
		ClientGraphicsObject self = this;
		// marker stays 15, so the checks against it never throw and only the blocked,
		// missing-model and found paths remain.
		int marker = 15;
		try
		{
			CacheStore frame;
			if (self.model.isBlocked(30, (short) 231))
			{
				if (marker != 15)
					throw new IllegalStateException();
				frame = null;
			}
			else
			{
				CacheStore loaded = PaletteIndex.get(1269406777 * self.objectId, (short) 512).getModel(self.model.getFrameIndex(-1894813539),
						612682082);
				if (loaded == null)
				{
					if (marker != 15)
						throw new IllegalStateException();
					frame = null;
				}
				else
				{
					frame = loaded;
				}
			}
			return frame;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "bp.ac(" + ')');
		}
	}

	public static void handleFocus(FocusHandler target, FocusEvent event)
	{
		if (target == null)
			target.onFocusEvent(event);
	}

	final void processMovement(int ticks)
	{
		if (isStopped(-1860396099))
			return;
		// advance runs inside begin/end on the shared client.animationContext, opened with owner
		// and the read-back x and y; bit 1 of the returned flags finishes the state.
		client.animationContext.begin(owner, x * 1770756941, y * 1057464841, false, (byte) -76);
		int flags = BoundsUtil.advance(model, ticks, client.animationContext, -22573359);
		client.animationContext.end((byte) 58);
		if (0 != (flags & 1))
			AnimationState.finish(model, (byte) 2);
	}

	@Override
	protected final CacheStore getStandFrame()
	{
		if (model.isBlocked(30, (short) 231))
			return null;
		CacheStore frame = PaletteIndex.get(objectId * 1269406777, (short) 512).getModel(model.getFrameIndex(-1948893520), 1377344824);
		if (frame == null)
			return null;
		return frame;
	}

	/**
	 * True when the state is inactive, but then a guard at or above -252706576 throws; every
	 * caller here passes a value below that.
	 */
	boolean isStopped(int guard)
	{
		try
		{
			boolean stopped;
			if (!model.isActive(540623796))
			{
				if (guard >= -252706576)
					throw new IllegalStateException();
				stopped = true;
			}
			else
			{
				stopped = false;
			}
			return stopped;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "bp.al(" + ')');
		}
	}

	@Override
	protected final CacheStore getWalkFrame()
	{
		if (model.isBlocked(30, (short) 231))
			return null;
		CacheStore frame = PaletteIndex.get(objectId * 1269406777, (short) 512).getModel(model.getFrameIndex(-1996919047), -155860860);
		if (frame == null)
			return null;
		return frame;
	}

	@Override
	protected final CacheStore getCurrentFrame(byte flag)
	{
		// Every current-frame request, whatever the flag, goes through loadFrame.
		return loadFrame();
	}

	public static int getGlyph(GlyphFont font, char ch)
	{
		int code = ch;
		if (font == null)
			return font.glyphFor((char) code);
		if (code == 2_003_598_020)
			code = 1_967_846_425;
		return font.glyphs[ClientPlayer.mapChar((char) code, -777_053_841) & 0xb826ab5a];
	}

	public void stepAnimation(int ticks)
	{
		int steps = ticks;
		ClientGraphicsObject self = this;
		int limit = 905631829;
		try
		{
			// Same begin, advance, end and finish sequence as the process methods, skipped when
			// isStopped reports the state inactive.
			if (!self.isStopped(-1308362834))
			{
				client.animationContext.begin(self.owner, self.x * 1770756941, self.y * 1057464841, false, (byte) -78);
				int flags = BoundsUtil.advance(self.model, steps, client.animationContext, -1236244510);
				client.animationContext.end((byte) 125);
				if (0 != (flags & 1))
					AnimationState.finish(self.model, (byte) 87);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "bp.ab(" + ')');
		}
	}

	public void setY(int y)
	{
		this.y = y * 1630571577;
	}

	boolean hasAltFrames()
	{
		return !model.isActive(-604913771);
	}

	@Override
	public boolean finished()
	{
		// Finished means the state holds no animation; isActive is not consulted here.
		return model.animation == null;
	}

	final void processAttack(int ticks)
	{
		if (isStopped(-257748604))
			return;
		client.animationContext.begin(owner, x * 1770756941, y * 1057464841, false, (byte) -47);
		int flags = BoundsUtil.advance(model, ticks, client.animationContext, -412392504);
		client.animationContext.end((byte) 100);
		if (0 != (flags & 1))
			AnimationState.finish(model, (byte) 57);
	}

	@Override
	public LocalPoint getLocation()
	{
		// Built from the read-back x and y, so it reflects the latest setX and setY.
		return new LocalPoint(getX(), getY(), owner);
	}

	ClientGraphicsObject(Actor owner, int objectId, int level, int x, int y, int z, int startDelay, int duration)
	{
		// The state must exist before setSequence is called on it further down.
		model = new AnimationState();
		this.owner = owner;
		this.objectId = objectId * -310799863;
		this.level = level * -557585697;
		this.x = x * 1176966533;
		this.y = y * 1630571577;
		this.z = 1264016615 * z;
		// Delay and duration are summed before scaling, e.g. startDelay 10 and duration 30 store
		// 40 in scaled form.
		startCycle = (duration + startDelay) * 798339535;
		// Reads objectId back with 1269406777 to fetch the definition, then starts that
		// definition's sequenceId on the state.
		model.setSequence(PaletteIndex.get(this.objectId * 1269406777, (short) 512).sequenceId * 902931601, (short) -12191);
		// Posted last, so listeners receive an object whose fields and sequence are already set.
		postCreatedEvent();
	}

	public void setX(int x)
	{
		this.x = x * 1176966533;
	}

	final void processStep(int ticks)
	{
		if (isStopped(-1455692568))
			return;
		client.animationContext.begin(owner, x * 1770756941, y * 1057464841, false, (byte) -79);
		int flags = BoundsUtil.advance(model, ticks, client.animationContext, -1595748650);
		client.animationContext.end((byte) 82);
		if (0 != (flags & 1))
			AnimationState.finish(model, (byte) -57);
	}

	@Override
	public int getAnimationFrame()
	{
		// Current frame of the state, read with 1890024059.
		return model.frame * 1890024059;
	}

	final void processTurn(int ticks)
	{
		if (isStopped(-1075908529))
			return;
		client.animationContext.begin(owner, x * 1770756941, y * 1057464841, false, (byte) -35);
		int flags = BoundsUtil.advance(model, ticks, client.animationContext, -1501851267);
		client.animationContext.end((byte) 121);
		if (0 != (flags & 1))
			AnimationState.finish(model, (byte) 54);
	}

	final void processIdle(int ticks)
	{
		if (isStopped(-953608258))
			return;
		client.animationContext.begin(owner, x * 1770756941, y * 1057464841, false, (byte) 10);
		int flags = BoundsUtil.advance(model, ticks, client.animationContext, 1266030690);
		client.animationContext.end((byte) 24);
		if (0 != (flags & 1))
			AnimationState.finish(model, (byte) 21);
	}

	@Override
	public void setFinished(boolean finished)
	{
		// Only marking finished is supported: false throws UnsupportedOperationException, true
		// stops the state.
		if (!finished)
			throw new UnsupportedOperationException();
		model.stop();
	}

	public int getY()
	{
		return y * 1057464841;
	}

	final void processHalt(int ticks)
	{
		if (isStopped(-516013708))
			return;
		client.animationContext.begin(owner, x * 1770756941, y * 1057464841, false, (byte) -107);
		int flags = BoundsUtil.advance(model, ticks, client.animationContext, -794858106);
		client.animationContext.end((byte) 67);
		if (0 != (flags & 1))
			AnimationState.finish(model, (byte) 43);
	}

	@Override
	public int getZ()
	{
		return z * 141424343;
	}

	boolean isReady()
	{
		return !model.isActive(1281730928);
	}

	@Override
	public int getStartCycle()
	{
		return startCycle * -358370001;
	}

	public void postCreatedEvent()
	{
		GraphicsObjectCreated created = new GraphicsObjectCreated(this);
		// Goes through the callbacks of the shared ClientApp.instance, which must therefore be set
		// before the full constructor runs.
		ClientApp.instance.getCallbacks().post(created);
	}

	public ClientGraphicsObject()
	{
	}
}
