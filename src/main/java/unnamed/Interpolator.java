/*
 * Helpers for moving between two points and for working out how far a timed fade has got.
 */
package unnamed;

public class Interpolator {

   public static void lerp(Point from, Point to, float progress, Point out, int check) {
      Transition.lerpPosition(from, to, progress, out);
   }

   // The share of a fade done after t of length ms, shaped by the curve; 1 once it is over.
   static double apply(long t, int length, InterpolationCurve curve, int guard) {
      // A finished fade, or a length of zero or less, counts as complete, which also keeps the
      // division below from dividing by zero.
      if (t >= length || length <= 0) {
         return 1.0;
      }
      // A negative t is treated as 0 and a null curve as linear; for example, t = 250 and length =
      // 1000 with curve type 1 give 0.25 squared, 0.0625.
      return (curve == null ? InterpolationCurve.standard : curve).apply(Math.max(t, 0) / (double) length);
   }
}
