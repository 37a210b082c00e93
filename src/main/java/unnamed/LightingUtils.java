/*
 * Writes four colour components into a Tint in one call, replacing the values it had before.
 */
package unnamed;

public class LightingUtils {

   public static void applyTint(Tint tint, byte hue, byte saturation, byte lightness, byte alpha) {
      tint.hue = hue;
      tint.saturation = saturation;
      tint.lightness = lightness;
      tint.alpha = alpha;
   }
}
