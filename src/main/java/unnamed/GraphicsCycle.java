/*
 * start wires the graphics subsystems to their archives. Each engine cycle, tick advances the
 * graphics objects, textures and camera, while beginFrame and endFrame bracket drawing into a
 * 765x503 pixel buffer. start must run first: both frame methods do nothing while the buffer is
 * null, and tick skips textures until they exist. Graphics objects live in one shared deque;
 * spawnGraphicsObject adds them, tick drops them once finished, and beginFrame draws them once
 * their start cycle is reached.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.GraphicsObject;

// The graphics part of the engine loop: the archives the graphics read, the graphics objects in the
// scene, the textures, and the pixel buffer shown on the canvas.
public class GraphicsCycle {
	static final int WIDTH = 765;
	static final int HEIGHT = 503;
	static final NodeDeque graphicsObjects = new NodeDeque();
	static Archive textureArchive;
	static TextureLoader textures;
	static CanvasPixelBuffer buffer;

	// Archives by category id: 2 config, 7 models, 8 sprites, 9 textures.
	static void start(Archive[] archives) {
		// The array needs at least 10 slots, since index 9 is read. Empty slots pass through as
		// null; only category 7 is checked, so the model loader stays null when it is absent.
		DefinitionLoader2.archive = archives[2];
		SpotAnimationDefinition.archive = archives[2];
		SpotAnimationDefinition.models = archives[7] == null ? null : new ModelLoader(archives[7], archives[7]);
		Asset.spriteArchive = archives[8];
		textureArchive = archives[9];
		// The texture loader reads from both the texture archive and the sprite archive.
		textures = new TextureLoader(textureArchive, archives[8]);
		buffer = new CanvasPixelBuffer(WIDTH, HEIGHT);
		ByteJsonReader.fontMetrics = FontManager.font;
	}

	// The graphics-object packet: id, level, x, y, height above the ground and delay in cycles.
	static void spawnGraphicsObject(Buffer packet, Actor owner) {
		// The reads must match the sender's layout: an unsigned byte for level and unsigned shorts
		// for the rest, 11 bytes in all.
		int id = packet.readUnsignedShort(0);
		int level = Buffer.readUnsignedByte(packet, (byte) 0);
		int x = packet.readUnsignedShort(0);
		int y = packet.readUnsignedShort(0);
		int z = packet.readUnsignedShort(0);
		int delay = packet.readUnsignedShort(0);
		graphicsObjects.addLast(new ClientGraphicsObject(owner, id, level, x, y, z, delay, client.cycle * 939764361));
	}

	// The graphics objects in the scene, for the host.
	static GraphicsObject[] graphicsObjects() {
		List<GraphicsObject> list = new ArrayList<>();
		// Stops at null or when the walk comes back to the sentinel, so an empty deque gives an
		// empty array.
		for (Node node = graphicsObjects.sentinel.next; node != null && node != graphicsObjects.sentinel; node = node.next) {
			list.add((ClientGraphicsObject) node);
		}
		return list.toArray(new GraphicsObject[0]);
	}

	// Per cycle: graphics objects play on from their start cycle and leave once finished; textures scroll; the camera sits over
	// the tile the last camera-position packet named and turns to the one the last camera-look packet named.
	static void tick() {
		int now = client.cycle * 939764361;
		for (Node node = NodeDeques.first(graphicsObjects); node != null; node = NodeDeques.next(graphicsObjects)) {
			ClientGraphicsObject object = (ClientGraphicsObject) node;
			// Finished objects are unlinked before they can advance. Objects whose start cycle has
			// not come yet stay linked but are not advanced.
			if (object.finished()) {
				object.unlink();
			} else if (now >= object.getStartCycle()) {
				object.updateFrame(1, 0);
			}
		}
		if (textures != null) {
			textures.cycle(textureArchive, 1);
		}
		RenderUtil.updateCamera((byte) 0);
	}

	// Starts a frame: the buffer becomes the target, cleared, and the scene is drawn into it.
	static void beginFrame() {
		if (buffer == null) {
			return;
		}
		buffer.makeTarget((byte) 0);
		// The whole 765x503 area is cleared to 0 first, so nothing from the previous frame
		// remains.
		Rasterizer.fillRect(0, 0, WIDTH, HEIGHT, 0);
		int now = client.cycle * 939764361;
		for (Node node = NodeDeques.first(graphicsObjects); node != null; node = NodeDeques.next(graphicsObjects)) {
			ClientGraphicsObject object = (ClientGraphicsObject) node;
			// This is the same start-cycle test tick uses. A finished object still linked is drawn
			// until the next tick unlinks it.
			if (now >= object.getStartCycle()) {
				ModelRenderer.draw(object.getCurrentFrame((byte) 0), object.getX(), object.getY(), object.getZ());
			}
		}
	}

	// Ends a frame: what was drawn is shown on the canvas.
	static void endFrame() {
		if (buffer != null) {
			buffer.moveTo(0, 0);
		}
	}
}
