/*
 * Fills one horizontal span of an int pixel buffer with colours taken from a palette, and blends
 * two packed RGB colours. drawScanline clips the span, then walks a fixed-point palette position
 * across it, eight fractional bits per step. It either writes palette colours directly or mixes
 * them with the pixels already there using settings.alpha. Low-detail mode looks the palette up
 * once per four pixels instead of once per pixel. The constructor always throws, so only the
 * static methods are used.
 */
package unnamed;

public class TextureRenderer {
	static final int FLAG_64 = 64;
	static final int FLAG_2 = 2;
	static final int FLAG_1 = 1;
	static final int FLAG_32 = 32;
	static final int FLAG_128 = 128;
	static final int FLAG_256 = 256;
	static final int FLAG_16 = 16;

	 TextureRenderer() throws Throwable {
		throw new Error();
	}

	   public static void drawScanline(RasterTarget area, int[] pixels, int offset, int unused, int unused2, int x, int width, int u, int v) {
		   // width here is the end column of the span, not its length; clipping lowers it to
		   // clipWidth and raises x to 0.
		   if (area.settings.clipEnabled) {
			   // clip to raster region
			   if (width > area.settings.clipWidth) {
				   width = area.settings.clipWidth;
			   }
			   if (x < 0) {
				   x = 0;
			   }
		   }
		   // An empty or fully clipped span draws nothing; this also guarantees that the do-while
		   // loops below run at least once.
		   if (x >= width) {
			   return;
		   }
	
		   // pixel offset and palette position of the first column
		   int off = offset + x;
		   // offset is the buffer index of column 0 of this row; uuu starts at the palette
		   // position for column x, with v added per column.
		   int uuu = u + (v * x);
		   if (area.settings.lowDetail) {
			   // faster method: one palette lookup per four pixels
			   int midpoint = (width - x) >> 2;
			   // Each lookup now covers four columns, so the step is multiplied by four. For a
			   // span of 10 pixels there are 2 groups of four plus a remainder of 2.
			   v <<= 2;
			   
			   if (area.settings.alpha ==0) {
				   // no explicit alpha
				   
				   if (midpoint > 0) {
					   do {
						   // Negative positions clamp to index 0 (for uuu = -5, uuu >> 31 is -1,
						   // so the mask clears it), and >> 8 drops the fraction: 0x1234 reads
						   // entry 0x12.
						   int col = area.colorPalette[(uuu & ~(uuu >> 31)) >> 8];
						   uuu += v;
						   pixels[off++] = col;
						   pixels[off++] = col;
						   pixels[off++] = col;
						   pixels[off++] = col;
					   } while (--midpoint > 0);
				   }
				   midpoint = (width - x) & 3;
				   if (midpoint > 0) {
					   // The leftover 0–3 pixels share one more lookup at the position after the
					   // last group.
					   int col = area.colorPalette[(uuu & ~(uuu >> 31)) >> 8];
					   do {
						   pixels[off++] = col;
					   } while (--midpoint > 0);
				   }
			   } else {
				   // has alpha
				   int alpha = area.settings.alpha;
				   // alpha weights the existing pixel and alpha2 weights the palette colour; with
				   // alpha 64 the result is 192/256 palette plus 64/256 old pixel.
				   int alpha2 = 256 - area.settings.alpha;
				   
				   if (midpoint > 0) {
					   do {
						   
						   int col = area.colorPalette[(uuu & ~(uuu >> 31)) >> 8];
						   uuu += v;
						   // Red and blue are scaled together under mask 0xff00ff, and green
						   // separately under 0xff00, so no channel's product spills into its
						   // neighbour.
						   col = (((col & 0xff00ff) * alpha2 >> 8 & 0xff00ff) + ((col & 0xff00) * alpha2 >> 8 & 0xff00));
						   int col2 = pixels[off];
						   pixels[off++] = col + (((col2 & 0xff00ff) * alpha >> 8 & 0xff00ff) + ((col2 & 0xff00) * alpha >> 8 & 0xff00));
						   col2 = pixels[off];
						   pixels[off++] = col + (((col2 & 0xff00ff) * alpha >> 8 & 0xff00ff) + ((col2 & 0xff00) * alpha >> 8 & 0xff00));
						   col2 = pixels[off];
						   pixels[off++] = col + (((col2 & 0xff00ff) * alpha >> 8 & 0xff00ff) + ((col2 & 0xff00) * alpha >> 8 & 0xff00));
						   col2 = pixels[off];
						   pixels[off++] = col + (((col2 & 0xff00ff) * alpha >> 8 & 0xff00ff) + ((col2 & 0xff00) * alpha >> 8 & 0xff00));
					   } while (--midpoint > 0);
				   }
				   midpoint  = (width - x) & 3;
				   if (midpoint > 0) {
					   int col = area.colorPalette[(uuu & ~(uuu >> 31)) >> 8];
					   // The palette part of the blend is scaled once and reused for every
					   // remaining pixel.
					   col = (((col & 0xff00ff) * alpha2 >> 8 & 0xff00ff) + ((col & 0xff00) * alpha2 >> 8 & 0xff00));
					   do {
						   int col2 = pixels[off];
						   pixels[off++] = col + (((col2 & 0xff00ff) * alpha >> 8 & 0xff00ff) + ((col2 & 0xff00) * alpha >> 8 & 0xff00));
					   } while (--midpoint > 0);
				   }
			   } 
		   } else {
			   // use slower method
				int size = width - x;
			   
			   if (area.settings.alpha == 0) {
				   do {
					   int col = area.colorPalette[(uuu & ~(uuu >> 31)) >> 8];
					   pixels[off++] = col;
					   uuu += v;
				   } while (--size > 0);
			   } else {
				   int alpha = area.settings.alpha;
				   int alpha2 = 256 - area.settings.alpha;
				   do {
					   int col = area.colorPalette[(uuu & ~(uuu >> 31)) >> 8];
					   uuu += v;
					   col = (((col & 0xff00ff) * alpha2 >> 8 & 0xff00ff) + ((col & 0xff00) * alpha2 >> 8 & 0xff00));
					   int col2 = pixels[off];
					   pixels[off++] = col + (((col2 & 0xff00ff) * alpha >> 8 & 0xff00ff) + ((col2 & 0xff00) * alpha >> 8 & 0xff00));
				   } while (--size > 0);
			   }
		   }
		}

	 /**
	  * Moves each channel of from toward to by alpha/64 of the difference plus one. For red 0 to
	  * 255 with alpha 32 the result is 0 + 32 * 256 / 64 = 128.
	  */
	 static int blendColor(int from, int to, int alpha, int limit) {
		 	try {
		 		// unpack channels
		 		int r1 = (from >> 16) & 0xff;
		 		int g1 = (from >> 8) & 0xff;
		 		int b1 = from & 0xff;
		 		
		 		int r2 = (to >> 16) & 0xff;
		 		int g2 = (to >> 8) & 0xff;
		 		int b2 = to & 0xff;
		 		
		 		// fixed-point alpha blending
		 		int r = r1 + (alpha * (r2 - r1 + 1)) / 64;
		 		int g = g1 + (alpha * (g2 - g1 + 1)) / 64;
		 		int b = b1 + (alpha * (b2 - b1 + 1)) / 64;
		 		
		 		// keep the low 8 bits of each channel
		 		r &= 0xff;
		 		g &= 0xff;
		 		b &= 0xff;
		 		
		 		return (r << 16) | (g << 8) | b;
		 	} catch (RuntimeException e) {
		 		throw ErrorWrapper.wrap(e, "tq.ab(" + ')');
		 	}
	 }
}
