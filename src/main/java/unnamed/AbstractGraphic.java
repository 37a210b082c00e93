/*
 * Abstract base holding an offset field, plus a static helper that passes an element, its bounds
 * and a clip rectangle to ClipTest.check.
 */
package unnamed;

public abstract class AbstractGraphic extends BaseState {
   int offset;

   public static boolean isInsideClip(UiElement element, int x, int y, int width, int height, boolean flag) {
      if(element == null) {
         element.layout(x, x, x, x, flag);
      }

      return ClipTest.check(element, element.bounds, x, y, width, height, flag);
   }

   AbstractGraphic() {
   }
}
