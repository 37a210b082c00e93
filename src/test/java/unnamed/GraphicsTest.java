/*
 * Checks cache loading and drawing code with small hand-built inputs: models and their
 * budget-limited loading, locked model references, an animated texture built from a sprite,
 * scanline fills, clipped sprite blits, camera packets and movers, a graphics object over its
 * lifetime, and vectors with their pool. archive and put build in-memory archives that never
 * fetch, and ScriptTest reuses them. Several tests set static client state such as camera flags,
 * callbacks and the client instance, which later tests see.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.hooks.Callbacks;
import org.junit.Test;
import server.Encoders;

public class GraphicsTest {

	// An archive whose files are all held already; nothing is fetched.
	static Archive archive(int groups) {
		// Every fetch request does nothing and every progress check reports 100 with status 0, so
		// readers take files straight from the arrays put fills.
		Archive archive = new Archive(false, false) {
			void prefetchFile(int index, int check) {}
			void requestFileA(int index, int priority) {}
			void fetchFile(int index) {}
			void requestFileB(int index) {}
			void retrieveFile(int index) {}
			void requestFileE(int index) {}
			void loadFile(int index) {}
			int getFileProgress(int index, int check) { return 100; }
			int getFileProgressLite(int index) { return 100; }
			int getFileProgressA(int index) { return 100; }
			int getFileProgressB(int index) { return 100; }
			int getFileProgressC(int index) { return 100; }
			int getFileStatusCode(int index) { return 0; }
		};
		archive.groups = new Object[groups];
		archive.files = new Object[groups][];
		archive.fileIds = new int[groups][];
		return archive;
	}

	static void put(Archive archive, int group, int file, byte[] data) {
		// A group's file array grows to fit the index, keeping the entries already there.
		Object[] files = archive.files[group] == null ? new Object[file + 1] : archive.files[group];
		if (files.length <= file) {
			Object[] grown = new Object[file + 1];
			System.arraycopy(files, 0, grown, 0, files.length);
			files = grown;
		}
		files[file] = data;
		archive.files[group] = files;
		// fileIds is rebuilt from the non-null slots in ascending order, so storing null leaves
		// that file out.
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < files.length; i++) {
			if (files[i] != null) {
				ids.add(i);
			}
		}
		archive.fileIds[group] = ids.stream().mapToInt(Integer::intValue).toArray();
	}

	// A sprite file of one frame, stored by row, with the given palette (entry 0 is transparent).
	static byte[] sprite(int width, int height, byte[] indices, int[] palette) {
		// The capacity is one leading byte, the indices, three bytes per palette colour and a
		// 15-byte trailer of seven shorts and one byte.
		Buffer out = new Buffer(1 + indices.length + palette.length * 3 + 7 + 8);
		out.writeByte(0, 0);
		for (byte index : indices) {
			out.writeByte(index, 0);
		}
		for (int color : palette) {
			// Each colour is written as red, green and blue bytes.
			out.writeByte(color >> 16, 0);
			out.writeByte(color >> 8, 0);
			out.writeByte(color, 0);
		}
		out.writeShort(width, 0);
		out.writeShort(height, 0);
		// The palette count takes a single byte.
		out.writeByte(palette.length, 0);
		out.writeShort(0, 0);
		out.writeShort(0, 0);
		out.writeShort(width, 0);
		out.writeShort(height, 0);
		out.writeShort(1, 0);
		return out.array;
	}

	@Test
	public void modelComesFromTheCacheAndTheBudgetStopsLoading() {
		Archive models = archive(300);
		for (int id = 0; id < 300; id++) {
			put(models, id, 0, new byte[] {1, 2, 3});
		}
		ModelLoader loader = new ModelLoader(models, models);
		Model first = loader.getModel(5, 0);
		assertArrayEquals(new byte[] {1, 2, 3}, first.data);
		// A second request returns the cached instance.
		assertSame(first, loader.getModel(5, 0));

		int[] budget = {10};
		// Loading charges the data length against the budget: 10 - 3 leaves 7.
		assertEquals(3, ModelLoader.loadModelChecked(loader, 6, budget, 361382036).data.length);
		assertEquals(7, budget[0]);
		// With no budget an uncached model is refused, but a cached one is still returned.
		assertNull(ModelLoader.loadModelChecked(loader, 7, new int[] {0}, 361382036));
		assertSame(first, ModelLoader.loadModelChecked(loader, 5, new int[] {0}, 361382036));

		// Loading 292 more models pushes model 5 out, so the next request builds a fresh one.
		for (int id = 8; id < 300; id++) {
			loader.getModel(id, 0);
		}
		assertNotSame(first, loader.getModel(5, 0));
	}

	@Test
	public void lockedRefLoadsItsModelOnce() {
		Archive entries = archive(2);
		// Entry 0 has no data, so its reference yields null.
		put(entries, 0, 0, null);
		put(entries, 1, 0, new byte[] {9});
		LockedRef ref = new ModelLoader(entries, entries).getEntry(1);
		Model model = ref.tryGet(0);
		assertArrayEquals(new byte[] {9}, model.data);
		// getLocked returns the model already loaded rather than a new one.
		assertSame(model, LockedRef.getLocked(ref, -1250854929));
		assertNull(new ModelLoader(entries, entries).getEntry(0).tryGet(0));
	}

	@Test
	public void textureIsBuiltFromItsSpriteAndScrollsEachCycle() {
		byte[] indices = new byte[64 * 64];
		// Only row 0 uses palette entry 1; the rest stay at entry 0.
		for (int i = 0; i < 64; i++) {
			indices[i] = 1;
		}
		Archive sprites = archive(2);
		put(sprites, 1, 0, sprite(64, 64, indices, new int[] {0x808080}));
		Buffer definition = new Buffer(16);
		definition.writeInt(7, 0);
		definition.writeByte(0, 0);
		definition.writeByte(1, 0);
		definition.writeInt(1, 0);
		// A high byte of 3 tints the grey entries: 0x808080 becomes 0x7F4020.
		definition.writeInt(0x03FF8040, 0);
		definition.writeByte(1, 0);
		definition.writeByte(2, 0);
		Archive definitions = archive(1);
		put(definitions, 0, 0, definition.array);

		TextureLoader textures = new TextureLoader(definitions, sprites);
		AnimatedTexture texture = (AnimatedTexture) textures.getTextures()[0];
		// The texture starts unloaded; cycle loads its sprite and applies one animation step.
		assertFalse(texture.isLoaded());
		textures.cycle(definitions, 1);
		assertTrue(texture.isLoaded());
		int[] pixels = texture.getPixels();
		// The expected colour is the tinted grey after the loader's brightness scaling.
		int color = ColorUtil.scale(0x7F4020, TextureLoader.BRIGHTNESS);
		// Row 0 had the colour; one step at speed 2 moves every row down by two.
		assertEquals(0, pixels[63]);
		assertEquals(color, pixels[2 * 64]);
		assertEquals(color, pixels[2 * 64 + 63]);
		assertEquals(0, pixels[3 * 64]);
	}

	@Test
	public void scanlineFillsTheGradientAndClips() {
		RasterTarget area = new RasterTarget();
		area.colorPalette = new int[256];
		// An identity palette makes each pixel show the palette index it got.
		for (int i = 0; i < 256; i++) {
			area.colorPalette[i] = i;
		}
		int[] pixels = new int[10];
		// The shade is start plus x times step across the row, shifted down eight bits: with step
		// 256, pixel 3 gets 768 >> 8 = 3, and only x 2 to 5 are drawn.
		TextureRenderer.drawScanline(area, pixels, 0, 0, 0, 2, 6, 0, 256);
		assertArrayEquals(new int[] {0, 0, 2, 3, 4, 5, 0, 0, 0, 0}, pixels);

		area.settings.clipEnabled = true;
		area.settings.clipWidth = 4;
		pixels = new int[10];
		// Pixel i gets -512 + 256 i: -2, -1 and 0 for i 0 to 2, then 1 at i 3.
		TextureRenderer.drawScanline(area, pixels, 0, 0, 0, -3, 9, -512, 256);
		// A negative palette position clamps to entry 0; the span stops at the clip width.
		assertArrayEquals(new int[] {0, 0, 0, 1, 0, 0, 0, 0, 0, 0}, pixels);

		area.settings.clipEnabled = false;
		area.settings.lowDetail = true;
		pixels = new int[6];
		// In low detail neighbouring pixels share a shade: x 4 and 5 both take 2, the shade at x
		// 4.
		TextureRenderer.drawScanline(area, pixels, 0, 0, 0, 0, 6, -512, 256);
		assertArrayEquals(new int[] {0, 0, 0, 0, 2, 2}, pixels);

		area.settings.lowDetail = false;
		area.settings.alpha = 128;
		area.colorPalette[4] = 0xff00ff;
		pixels = new int[] {0x00ff00, 0x00ff00};
		// Half alpha mixes entry 4 with the existing green: each channel ends at 255 * 128 / 256,
		// rounded down to 127, or 0.
		TextureRenderer.drawScanline(area, pixels, 0, 0, 0, 0, 1, 1024, 0);
		assertEquals(0x7f7f7f, pixels[0]);
	}

	@Test
	public void spriteBlitIsClippedAtTheBufferEdge() {
		int[] target = new int[10 * 10];
		Rasterizer.setTarget(target, 10, 10, null);
		int[] pixels = new int[16];
		java.util.Arrays.fill(pixels, 0xffffff);
		// Pixel 13, row 3 column 1, is 0 and stays undrawn.
		pixels[13] = 0;
		Asset sprite = new Asset(pixels, 4, 4);
		// Drawn at (7, -1), the sprite keeps columns 0 to 2 and rows 1 to 3: nine pixels, minus
		// the transparent one, gives 8.
		SpriteLayout.drawSprite(sprite, 7, -1, 1752327140);
		int drawn = 0;
		for (int pixel : target) {
			drawn += pixel == 0xffffff ? 1 : 0;
		}
		assertEquals(8, drawn);
		assertEquals(0xffffff, target[7]);
		assertEquals(0xffffff, target[2 * 10 + 9]);
		// Column 6 lies left of the sprite.
		assertEquals(0, target[6]);

		java.util.Arrays.fill(target, 0);
		SpriteLayout.drawSprite(sprite, 0, 0, 128);
		// With 128 as the last argument the white pixel is blended half and half with the black
		// target.
		assertEquals(0x7f7f7f, target[0]);
	}

	@Test
	public void cameraPacketsPlaceTheCameraAndTurnItToThePoint() {
		client.cameraPositionMoving = client.cameraRotationMoving = true;
		// Packet 71 gives the camera's tile and height, 72 those of the point it looks at, as the
		// figures below work out.
		WorldTest.receive(71, new Encoders.Body().writeShort(10).writeShort(20).writeShort(600));
		WorldTest.receive(72, new Encoders.Body().writeShort(13).writeShort(16).writeShort(120));
		GraphicsCycle.tick();
		Client api = new client();
		// Flat ground: the camera is at (10*128+64, -600, 20*128+64) = (1344, -600, 2624), the point at
		// (1728, -120, 2112): 384 east, 512 south, 480 below it over 640 across. Pitch atan2(480, 640) in
		// 2048ths of a turn is 209; yaw -atan2(384, -512) is -814, which wraps to 1234.
		assertEquals(1344, api.getCameraX());
		assertEquals(-600, api.getCameraY());
		assertEquals(2624, api.getCameraZ());
		assertEquals(209, api.getCameraPitch());
		assertEquals(1234, api.getCameraYaw());
	}

	@Test
	public void cameraFollowsItsPositionMover() {
		CameraMover mover = new CameraMover();
		mover.x = 100;
		mover.z = 200;
		mover.height = 50;
		mover.targetX = 300;
		mover.cycles = 2;
		client.cameraPositionMover = mover;
		client.cameraPositionMoving = true;
		client.cameraHeightAbsolute = true;
		// The camera takes the mover's current position, then the mover steps toward its target by
		// (300 - 100) / 2 = 100, leaving x at 200.
		RenderUtil.updateCamera((byte) 0);
		assertEquals(100, ClientApp.cameraX * 1252753073);
		assertEquals(50, CameraHeight.cameraY * -562752735);
		assertEquals(200, mover.x);
		// Cleared so the mover does not drive the camera in later tests.
		client.cameraPositionMoving = false;
	}

	@Test
	public void graphicsObjectPlaysItsFramesAndEnds() {
		Archive config = archive(14);
		Buffer spot = new Buffer(6);
		spot.writeByte(2, 0);
		spot.writeShort(3, 0);
		spot.writeByte(0, 0);
		// Spot animation 1 goes in group 13 and sequence 3 in group 12 of the config archive at
		// index 2.
		put(config, 13, 1, spot.array);
		Buffer sequence = new Buffer(7);
		sequence.writeByte(1, 0);
		sequence.writeShort(2, 0);
		sequence.writeShort(2, 0);
		sequence.writeShort(3, 0);
		put(config, 12, 3, sequence.array);
		Archive[] archives = new Archive[10];
		archives[2] = config;
		GraphicsCycle.start(archives);
		List<Object> events = new ArrayList<>();
		ClientApp.instance = new client();
		// Posted events are collected so the created graphics object can be fetched.
		client.callbacks = new Callbacks() {
			public void post(Object event) {
				events.add(event);
			}

			public void postDeferred(Object event) {
				events.add(event);
			}
		};

		Buffer packet = new Buffer(11);
		packet.writeShort(1, 0);
		packet.writeByte(0, 0);
		packet.writeShort(64, 0);
		packet.writeShort(192, 0);
		packet.writeShort(0, 0);
		packet.writeShort(1, 0);
		GraphicsCycle.spawnGraphicsObject(new Buffer(packet.array), null);
		ClientGraphicsObject object = (ClientGraphicsObject) ((GraphicsObjectCreated) events.get(0)).getGraphicsObject();
		assertEquals(1, object.getId());
		assertEquals(192, object.getY());

		List<Integer> frames = new ArrayList<>();
		for (int i = 0; i < 7; i++) {
			// Each step moves the client cycle on and ticks; a finished object records -1.
			client.cycle += -572593223;
			GraphicsCycle.tick();
			frames.add(object.finished() ? -1 : object.getAnimationFrame());
		}
		assertEquals(List.of(0, 1, 1, 1, -1, -1, -1), frames);
		// A finished object is removed from the active deque.
		assertNull(NodeDeques.first(GraphicsCycle.graphicsObjects));
		// An actor's spot animation plays the same definition's sequence.
		assertSame(DefinitionLoader2.getSequence(3), new SpotAnimation2(1, 0, 0).animState.animation);
	}

	@Test
	public void vectorOperationsAndPool() {
		Vector3 a = new Vector3(1, 2, 3);
		Vector3 b = new Vector3(0, 1, 0);
		Vector3 difference = Vector3.difference(a, b);
		// (1, 2, 3) minus (0, 1, 0).
		assertEquals("1.0, 1.0, 3.0", difference.toString());
		Vector3 cross = Vector3.cross(new Vector3(1, 0, 0), b);
		assertEquals("0.0, 0.0, 1.0", cross.toString());
		assertEquals(2.0F, Vector3.dot(a, b), 0.0F);
		// A recycled vector returns to the pool, and createPoint hands the same instance out again
		// with new coordinates.
		cross.recycle((byte) 0);
		assertSame(cross, ClientPreferences.createPoint(4, 5, 6, 1998995038));
		assertEquals("4.0, 5.0, 6.0", cross.toString());
	}
}
