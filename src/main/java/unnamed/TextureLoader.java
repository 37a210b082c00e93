/*
 * Decodes the definitions when built and again on later cycles until that succeeds; each cycle
 * then tries to build pixels for every texture still missing them and animates all of them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Texture;
import net.runelite.api.TextureProvider;

// The textures defined in group 0 of the texture archive; their pixels are built from the sprite
// archive once its files are here, then scrolled each cycle.
public class TextureLoader implements TextureProvider {
	static final int SIZE = 64;
	static final double BRIGHTNESS = 0.8;
	final Archive sprites;
	AnimatedTexture[] textures;

	TextureLoader(Archive definitions, Archive sprites) {
		this.sprites = sprites;
		this.load(definitions);
	}

	// Each file holds one or more definitions one after another.
	void load(Archive definitions) {
		// A missing archive or an empty group 0 leaves textures null, and cycle keeps calling load
		// until it succeeds.
		int[] files = definitions == null || definitions.getFileCount(0, 0) == 0 ? null : Archive.getFileIds(definitions, 0, 0);
		if (files == null) {
			return;
		}
		List<AnimatedTexture> list = new ArrayList<>();
		for (int file : files) {
			byte[] data = Archive.readFile(definitions, 0, file, 0);
			if (data == null) {
				// One unreadable file abandons the whole load and drops the definitions already
				// decoded, so textures stays null and the next cycle tries again.
				return;
			}
			Buffer buffer = new Buffer(data);
			while (buffer.offset * -602712499 < data.length) {
				// Each AnimatedTexture reads its definition from the shared buffer, so the next
				// one starts where it stopped.
				list.add(new AnimatedTexture(buffer));
			}
		}
		this.textures = list.toArray(new AnimatedTexture[0]);
	}

	@Override
	public Texture[] getTextures() {
		// Null until a load succeeds.
		return this.textures;
	}

	void cycle(Archive definitions, int cycles) {
		if (this.textures == null) {
			this.load(definitions);
			// A cycle that loads does not animate; animation starts on the following call.
			return;
		}
		for (AnimatedTexture texture : this.textures) {
			// Pixels are tried only while they are still null, so a texture whose sprites are not
			// yet there is retried every cycle, and animate runs either way.
			if (texture.pixels == null && texture.decodePixelsSmall(BRIGHTNESS, SIZE, this.sprites)) {
				texture.loaded = true;
			}
			texture.animate(cycles);
		}
	}
}
