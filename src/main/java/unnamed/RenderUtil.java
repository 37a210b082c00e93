/*
 * Holds static drawing, decryption and camera helpers on a PathStrategy subclass whose match
 * checks compare against a destination tile. drawTriangle fills a thick line as two triangles
 * through TriangleRasterizer. decipherXtea decrypts a buffer region in place and restores the read
 * offset afterwards. updateCamera sets the camera position from fixed targets or a position mover,
 * then sets its angles by aiming at a look-at point or by reading pitch and yaw movers. wrapBuffer
 * chooses a storage form for a byte array by its length. Every matchesSlot variant returns true
 * only when value and key equal the read-back destX and destY; kind and slot are ignored.
 */
package unnamed;

public class RenderUtil extends PathStrategy
{
	static final int DEFAULT_FLAG = 1;
	public static final int MAX_ALPHA = 1024;
	static String name;
	static final int DEFAULT_SHIFT = 7;

	// Draws a thick line from (x1, y1) to (x2, y2) as two triangles.
	static final void drawTriangle(int x1, int y1, int x2, int y2, int colour, int scale, byte flag)
	{
		try
		{
			int dx = x2 - x1;
			int dy = y2 - y1;
			int absDx;
			if (dx >= 0)
			{
				// A flag of 0 throws as soon as any of these branches is taken, so callers must
				// pass a non-zero flag.
				if (flag == 0)
					throw new IllegalStateException();
				absDx = dx;
			}
			else
			{
				absDx = -dx;
			}
			int majorX = absDx;
			int absDy;
			if (dy >= 0)
			{
				if (flag == 0)
					throw new IllegalStateException();
				absDy = dy;
			}
			else
			{
				absDy = -dy;
			}
			int majorY = absDy;
			// major is the larger of |dx| and |dy|; zero means both endpoints coincide and nothing
			// is drawn.
			int major = majorX;
			if (major < majorY)
			{
				if (flag == 0)
					throw new IllegalStateException();
				major = majorY;
			}
			if (major == 0)
			{
				if (flag == 0)
					throw new IllegalStateException();
				return;
			}
			// 16.16 fixed-point steps along the line, with the major axis at ±65536; e.g. (0,0) to
			// (10,5) gives major 10, stepX 65536 and stepY 32768.
			int stepX = (dx << 16) / major;
			int stepY = (dy << 16) / major;
			// Negating one step turns (stepX, stepY) into a perpendicular used for the width; in
			// the example stepY 32768 <= stepX 65536, so stepX becomes -65536.
			if (stepY <= stepX)
			{
				if (flag == 0)
					return;
				stepX = -stepX;
			}
			else
			{
				stepY = -stepY;
			}
			// Shifting by 17 drops the 16 fraction bits and halves scale, so each side gets half
			// the thickness; with scale 4 and stepY 32768, offA = 1 and offB = (1 + 131072) >> 17
			// = 1.
			int offA = stepY * scale >> 17;
			int offB = 1 + stepY * scale >> 17;
			int offC = stepX * scale >> 17;
			int offD = 1 + stepX * scale >> 17;
			// Endpoints are moved into viewport space before the corners are built.
			int baseX = x1 - Viewport.offsetX;
			int baseY = y1 - Viewport.offsetY;
			// Corners 0 and 1 sit on either side of the start point and 2 and 3 on either side of
			// the end point, so triangles (0,1,2) and (0,2,3) cover the quad.
			int ax0 = baseX + offA;
			int ax1 = baseX - offB;
			int ax2 = baseX + dx - offB;
			int ax3 = baseX + dx + offA;
			int ay0 = offC + baseY;
			int ay1 = baseY - offD;
			int ay2 = baseY + dy - offD;
			int ay3 = offC + (dy + baseY);
			// setEdges receives the x coordinates of each triangle before fillTriangle is called,
			// and fillTriangle takes the y values first, then the x values.
			TriangleRasterizer.setEdges(ax0, ax1, ax2);
			TriangleRasterizer.fillTriangle(ay0, ay1, ay2, ax0, ax1, ax2, (float) 0, (float) 0, (float) 0, colour);
			TriangleRasterizer.setEdges(ax0, ax2, ax3);
			TriangleRasterizer.fillTriangle(ay0, ay2, ay3, ax0, ax2, ax3, (float) 0, (float) 0, (float) 0, colour);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "br.mi(" + ')');
		}
	}

	/**
	 * Returns 2 for any arguments.
	 */
	static int getFlag(int value, ScriptDefinition definition, boolean enabled, byte flag)
	{
		try
		{
			return 2;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "br.cs(" + ')');
		}
	}

	@Override
	protected boolean matchesSlotA(int kind, int value, int key, CollisionData slot)
	{
		// True only when value equals the read-back destX and key the read-back destY.
		return value == 850654573 * destX && 977960119 * destY == key;
	}

	@Override
	protected boolean matchesSlotB(int kind, int value, int key, CollisionData slot)
	{
		return value == 850654573 * destX && 977960119 * destY == key;
	}

	// Deciphers the bytes from start to end in place with XTEA, 8 bytes per block.
	public static void decipherXtea(Buffer buffer, int[] keys, int start, int end)
	{
		// The caller's offset is saved in read-back form and restored at the end, so the caller's
		// position is unchanged.
		int savedPos = -602712499 * buffer.offset;
		buffer.offset = start * 944624261;
		// Whole 8-byte blocks only; e.g. 20 bytes give 2 blocks and the last 4 bytes stay as they
		// were.
		int blockCount = (end - start) / 8;
		for (int block = 0; block < blockCount; block++)
		{
			int v0 = buffer.readInt((byte) 5);
			int v1 = buffer.readInt((byte) 5);
			// 32 rounds with sum starting at 32 times the standard XTEA delta and falling by it each round.
			byte steps = 32;
			int delta = -1640531527;
			int sum = delta * steps;
			int rounds = steps;
			while (rounds-- > 0)
			{
				// Standard XTEA decipher order: v1 is undone first with key index sum >>> 11 & 3,
				// then sum drops by delta and v0 is undone with key index sum & 3.
				v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ keys[sum >>> 11 & 3] + sum;
				sum -= delta;
				v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ keys[sum & 3] + sum;
			}
			// The offset steps back before writing, so the deciphered words replace the two just
			// read.
			buffer.offset -= -1_032_940_504;
			buffer.writeInt(v0, (byte) 23);
			buffer.writeInt(v1, (byte) 17);
		}
		buffer.offset = savedPos * 944624261;
	}

	@Override
	protected boolean matchesSlotC(int kind, int value, int key, CollisionData slot)
	{
		return value == 850654573 * destX && 977960119 * destY == key;
	}

	@Override
	protected boolean matchesSlotD(int kind, int value, int key, CollisionData slot)
	{
		return value == 850654573 * destX && 977960119 * destY == key;
	}

	@Override
	protected boolean matchesSlotE(int kind, int value, int key, CollisionData slot)
	{
		return value == 850654573 * destX && 977960119 * destY == key;
	}

	/**
	 * A null holder does nothing; otherwise flag must be 2, and the holder's rootIndex entry in
	 * client.rootDirty is set only when its groupId matches client.rootGroupId.
	 */
	public static void markClientFlag(ChunkHolder holder, byte flag)
	{
		try
		{
			if (holder != null)
			{
				if (flag != 2)
					throw new IllegalStateException();
				if (client.rootGroupId * -1735642619 == holder.groupId * 817168159)
				{
					if (flag != 2)
						throw new IllegalStateException();
					client.rootDirty[-1518473373 * holder.rootIndex] = true;
				}
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "br.nk(" + ')');
		}
	}

	@Override
	protected boolean matchesSlot(int kind, int value, int key, CollisionData slot, int flag)
	{
		// Same test as the other slot checks, but once value matches, a flag at or above 529862177
		// throws instead of returning.
		try
		{
			if (value == 850654573 * destX)
			{
				if (flag >= 529862177)
					throw new IllegalStateException();
				if (977960119 * destY == key)
				{
					if (flag >= 529862177)
						throw new IllegalStateException();
					return true;
				}
			}
			return false;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "br.al(" + ')');
		}
	}

	// Moves the camera from the fixed focus point or the position mover, then turns it
	// towards the look-at point or applies the pitch and yaw movers.
	static final void updateCamera(byte flag)
	{
		try
		{
			if (!client.cameraPositionMoving)
			{
				// Targets are converted to scene coordinates; the height passed is the ground
				// height at that tile on the current plane minus heightOffset.
				int sceneX = MathUtil.toSceneCoord(1249372231 * CameraFocusX.targetX, -908395314);
				int sceneY = MathUtil.toSceneCoord(1054088091 * CameraFocusY.targetY, -1615330840);
				CameraControl.setPosition(sceneX,
						TerrainUtil.getTileHeight(SceneHolder.scene, sceneX, sceneY, SceneHolder.scene.plane * -978921491, (byte) 1) - CameraFocusHeight.heightOffset * -1075704077,
						sceneY, -801758302);
			}
			else if (client.cameraPositionMover != null)
			{
				// With a flag of 16 or more the mover branches return early and leave the camera
				// unchanged, so callers pass a smaller flag.
				if (flag >= 16)
					return;
				ClientApp.cameraX = client.cameraPositionMover.getX((byte) 0) * -1880487343;
				CameraCoords.cameraZ = client.cameraPositionMover.getZ((byte) 31) * 519556601;
				// Absolute mode takes the mover's height as is; otherwise the mover's height is
				// subtracted from the ground height under the new camera position.
				if (client.cameraHeightAbsolute)
				{
					if (flag >= 16)
						return;
					CameraHeight.cameraY = client.cameraPositionMover.getHeight(-170491900) * -620482335;
				}
				else
				{
					CameraHeight.cameraY = (TerrainUtil.getTileHeight(SceneHolder.scene, ClientApp.cameraX * 1252753073, -232168375 * CameraCoords.cameraZ,
							-978921491 * SceneHolder.scene.plane, (byte) 1) - client.cameraPositionMover.getHeight(-170491900)) * -620482335;
				}
				// Each mover is stepped only after its value is read, so the next call sees the
				// mover's next value.
				MoverUtil.step(client.cameraPositionMover, 1576124590);
			}
			if (!client.cameraRotationMoving)
			{
				if (flag >= 16)
					return;
				int sceneX = MathUtil.toSceneCoord(
						253812281 * CameraLookX.lookX, -1407584261);
				int sceneY = MathUtil.toSceneCoord(
						-1364486313 * CameraLookY.lookY, -1743175905);
				int heightDiff = TerrainUtil.getTileHeight(SceneHolder.scene, sceneX, sceneY, -978921491 * SceneHolder.scene.plane,
						(byte) 1) - -648383669 * CameraLookHeight.heightOffset;
				// The differences from the camera to the look-at point feed both angles.
				int dx = sceneX - 1252753073 * ClientApp.cameraX;
				int dh = heightDiff - -562752735 * CameraHeight.cameraY;
				int dz = sceneY - CameraCoords.cameraZ * -232168375;
				// Multiplying by 325.949 scales radians so a full turn spans 2048 units (2048 /
				// 2π), and & 2047 wraps the result; pitch uses the height difference over the
				// horizontal distance, and yaw uses dx over dz with the sign reversed.
				CameraRotation.setRotation(
						(int) (Math
								.atan2(dh,
										(int) Math.sqrt(dx * dx + dz * dz))
								* 325.9490051269531)
								& 2_047,
						(int) (Math.atan2(dx, dz) * -325.9490051269531) & 2_047,
						1_954_621_119);
			}
			else
			{
				if (client.cameraPitchMover != null)
				{
					if (flag >= 16)
						return;
					CameraPitchState.pitch = client.cameraPitchMover.getValue(842089418) * -680578115;
					// Pitch is read back, clamped to 128..383, then stored again, e.g. a mover
					// value of 500 becomes 383.
					CameraPitchState.pitch = Math.min(Math.max(-406904939 * CameraPitchState.pitch, 128), 383)
							* -680578115;
					MoverUtil.step(client.cameraPitchMover, -168098177);
				}
				if (null != client.cameraYawMover)
				{
					// Unlike the other flag checks, this one throws instead of returning.
					if (flag >= 16)
						throw new IllegalStateException();
					// Yaw is masked to 0..2047 before storing, so any mover value wraps around a
					// full turn.
					CameraYawState.yaw = (client.cameraYawMover.getValue(842089418) & 2_047) * 1968509423;
					MoverUtil.step(client.cameraYawMover, 1370001777);
				}
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "br.iw(" + ')');
		}
	}

	public static int getShiftedValue(int value, int seed)
	{
		try
		{
			// Logical shift right by 4, then masked with the read-back BitUtil.MASK_B; seed is not
			// used.
			return value >>> 4 & -1_437_594_587 * BitUtil.MASK_B;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "br.ab(" + ')');
		}
	}

	RenderUtil()
	{
	}

	public static Object wrapBuffer(byte[] bytes, boolean wrap, int guard)

	{
		try
		{
			// A null array returns null, but only with a guard above 397408860; that guard rule
			// also holds for the long-array path.
			if (bytes == null)
			{
				if (guard <= 397408860)
					throw new IllegalStateException();
				return null;
			}
			// Arrays longer than 136 bytes go into a ChunkedBytes; e.g. 200 bytes are wrapped,
			// while 100 bytes return the SceneObject2.copyOf result when wrap is true or the same
			// array when it is false.
			if (bytes.length > 136)
			{
				if (guard <= 397408860)
					throw new IllegalStateException();
				ByteStore wrapper = new ChunkedBytes();
				wrapper.setBytes(bytes, -223658194);
				return wrapper;
			}
			if (wrap)
			{
				return SceneObject2.copyOf(bytes, 1553970929);
			}
			return bytes;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "br.al(" + ')');
		}
	}
}
