/*
 * Four colour components; reset sets all of them to 0.
 */
package unnamed;

public class Tint {
   int hue;
   int saturation;
   int lightness;
   int alpha;

   void reset() {
      this.hue = 0;
      this.saturation = 0;
      this.lightness = 0;
      this.alpha = 0;
   }
}
