/*
 * Draws a sprite at a base point moved by its offset times zoom over scale, e.g. offset 10, zoom
 * 3, scale 2 moves it 15.
 */
package unnamed;

public class ScenePlane {
   static final ScenePlane instance = new ScenePlane();

   // places the sprite at its offset scaled by zoom / scale
   void drawSprite(int x, int y, int offsetX, int offsetY, int width, int height, int zoom, int scale, int spriteId, int frame) {
      Rasterizer.drawRaw(x + offsetX * zoom / scale, y + offsetY * zoom / scale, 0, spriteId, frame);
   }
}
