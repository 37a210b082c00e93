/*
 * Call setEdges with the same x values first, because fillTriangle clips spans sideways only when
 * clipEdges is set. Rows are kept to clipTop..clipBottom - 1, and in each row the span runs
 * between the edge crossings.
 */
package unnamed;

// Flat-coloured triangles drawn into the Rasterizer target, one horizontal span a row.
public class TriangleRasterizer {
	static boolean clipEdges;

	// Marks whether any corner lies outside the clip area, so spans must be clipped.
	static void setEdges(int x0, int x1, int x2) {
		clipEdges = x0 < Rasterizer.clipLeft || x1 < Rasterizer.clipLeft || x2 < Rasterizer.clipLeft || x0 >= Rasterizer.clipRight || x1 >= Rasterizer.clipRight || x2 >= Rasterizer.clipRight;
	}

	static void fillTriangle(int y0, int y1, int y2, int x0, int x1, int x2, float z0, float z1, float z2, int color) {
		int top = Math.max(Math.min(y0, Math.min(y1, y2)), Rasterizer.clipTop);
		int bottom = Math.min(Math.max(y0, Math.max(y1, y2)), Rasterizer.clipBottom - 1);
		for (int y = top; y <= bottom; y++) {
			int left = Integer.MAX_VALUE;
			int right = Integer.MIN_VALUE;
			int[] ys = {y0, y1, y2, y0};
			int[] xs = {x0, x1, x2, x0};
			for (int e = 0; e < 3; e++) {
				int ya = ys[e];
				int yb = ys[e + 1];
				// Horizontal edges are skipped to avoid dividing by zero; the edges that meet them
				// give the row's ends.
				if (ya == yb || y < Math.min(ya, yb) || y > Math.max(ya, yb)) {
					continue;
				}
				// Integer division truncates. With corners (0,0), (10,10) and (0,10), row 5 gives
				// 5 on the first edge and 0 on the last, so pixels 0 to 5 are filled.
				int x = xs[e] + (xs[e + 1] - xs[e]) * (y - ya) / (yb - ya);
				left = Math.min(left, x);
				right = Math.max(right, x);
			}
			// No edge crossed this row, so there is nothing to fill.
			if (left > right) {
				continue;
			}
			if (clipEdges) {
				left = Math.max(left, Rasterizer.clipLeft);
				right = Math.min(right, Rasterizer.clipRight - 1);
			}
			// The row's first index in the flat pixel array.
			int offset = y * Rasterizer.canvasWidth;
			for (int x = left; x <= right; x++) {
				Rasterizer.targetPixels[offset + x] = color;
			}
		}
	}
}
